package com.wz.platform.compass.modules.lubanruler.ui.adapter

import android.content.Context
import app.luban.PixelConverter

/** The inch scale below the rulers, in eighths. */
class LuBanBottomScaleAdapter(context: Context) : RulerScaleAdapter(context, 25.4, 8, false) {
    override fun unitPx(): Double = PixelConverter.onePx
}
