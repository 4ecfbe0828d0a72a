/*
 * Draws Ding Lan marks sizeOnePx wide each, good when desc starts with 吉, with their sub-mark
 * names beneath. The class is open so DingLanRulerAdapter can reuse it unchanged.
 */
package com.wz.platform.compass.modules.lubanruler.ui.adapter

import app.luban.PixelConverter
import com.wz.platform.compass.modules.lubanruler.module.bean.DingLanRulerBean

/** The Ding Lan strip beneath the Luban ruler. */
open class LuBanWithDingLanRulerAdapter : RulerRowAdapter<DingLanRulerBean.DataBean>() {

    override fun markPx(): Double = PixelConverter.sizeOnePx

    override fun name(item: DingLanRulerBean.DataBean) = item.name

    override fun isGood(item: DingLanRulerBean.DataBean) = item.desc.startsWith("吉")

    override fun parts(item: DingLanRulerBean.DataBean) = item.sub.orEmpty().map { it.subname }
}
