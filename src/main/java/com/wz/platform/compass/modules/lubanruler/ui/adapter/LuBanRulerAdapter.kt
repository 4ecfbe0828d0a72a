package com.wz.platform.compass.modules.lubanruler.ui.adapter

import app.luban.PixelConverter
import com.wz.platform.compass.modules.lubanruler.constant.LuBanRulerEnum
import com.wz.platform.compass.modules.lubanruler.module.bean.LubanRulerBean

/** The Luban ruler strip: the modern ruler's marks are the length the user set, the Ming and Qing ruler's its own. */
class LuBanRulerAdapter : RulerRowAdapter<LubanRulerBean.DataBean>() {

    private var rulerType = LuBanRulerEnum.MODERNLUBANCHI

    fun setRulerType(type: LuBanRulerEnum) {
        rulerType = type
        notifyDataSetChanged()
    }

    override fun markPx(): Double =
        if (rulerType == LuBanRulerEnum.MODERNLUBANCHI) PixelConverter.sizeFivePx else PixelConverter.sizeFourPx

    override fun name(item: LubanRulerBean.DataBean) = item.name

    override fun isGood(item: LubanRulerBean.DataBean) = item.desc.startsWith("吉")

    override fun parts(item: LubanRulerBean.DataBean) = item.sub.orEmpty().map { it.subname }
}
