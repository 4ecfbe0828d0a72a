/*
 * Draws Fu De marks sizeThreePx wide each, red when desc starts with 吉, with the sub-mark names as
 * the parts row. A null sub list gives an empty parts row.
 */
package com.wz.platform.compass.modules.lubanruler.ui.adapter

import app.luban.PixelConverter
import com.wz.platform.compass.modules.lubanruler.module.bean.FuDeRulerBean

/** The Fu De ruler strip. */
class FuDeRulerAdapter : RulerRowAdapter<FuDeRulerBean.DataBean>() {

    override fun markPx(): Double = PixelConverter.sizeThreePx

    override fun name(item: FuDeRulerBean.DataBean) = item.name

    override fun isGood(item: FuDeRulerBean.DataBean) = item.desc.startsWith("吉")

    override fun parts(item: FuDeRulerBean.DataBean) = item.sub.orEmpty().map { it.subname }
}
