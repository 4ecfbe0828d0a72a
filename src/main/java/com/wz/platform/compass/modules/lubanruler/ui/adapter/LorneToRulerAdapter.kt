/*
 * Draws marks sizeTwoPx wide, judged good by a 吉 prefix in desc. Since there are no parts, each
 * cell's sub-mark row stays empty beneath the name.
 */
package com.wz.platform.compass.modules.lubanruler.ui.adapter

import app.luban.PixelConverter
import com.wz.platform.compass.modules.lubanruler.module.bean.LorneToRulerBean

/** The feng shui ruler strip: whole marks, no sub-marks. */
class LorneToRulerAdapter : RulerRowAdapter<LorneToRulerBean.DataBean>() {

    override fun markPx(): Double = PixelConverter.sizeTwoPx

    override fun name(item: LorneToRulerBean.DataBean) = item.name

    override fun isGood(item: LorneToRulerBean.DataBean) = item.desc.startsWith("吉")

    override fun parts(item: LorneToRulerBean.DataBean) = emptyList<String>()
}
