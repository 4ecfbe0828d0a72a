package com.wz.platform.compass.modules.lubanruler.ui.adapter

import app.luban.PixelConverter
import com.wz.platform.compass.modules.lubanruler.module.bean.ZhenZhaiRulerBean

/** The Zhen Zhai ruler strip: five parts a mark, each with its left and right names. */
class ZhenZhaiRulerAdapter : RulerRowAdapter<ZhenZhaiRulerBean.DataBean>() {

    override fun markPx(): Double = PixelConverter.rulerSizeThreePx

    override fun name(item: ZhenZhaiRulerBean.DataBean) = item.name

    override fun isGood(item: ZhenZhaiRulerBean.DataBean) = item.desc.startsWith("吉")

    override fun parts(item: ZhenZhaiRulerBean.DataBean) =
        item.left.orEmpty().mapIndexed { i, l -> l.name + "/" + item.right?.getOrNull(i)?.name.orEmpty() }
}
