package com.wz.platform.compass.modules.lubanruler.ui.adapter

import android.content.Context
import app.luban.PixelConverter

/** The centimetre scale above the rulers, in millimetres. */
class LuBanTopScaleAdapter(context: Context) : RulerScaleAdapter(context, 10.0, 10, true) {
    override fun unitPx(): Double = PixelConverter.tenPxFloor.toDouble()
}
