package com.wz.platform.compass.modules.lubanruler.module.bean

/** The Fu De ruler: one row a ruler's length, one item a mark with its four sub-marks. */
class FuDeRulerBean(val data: List<List<DataBean>>) {
    class DataBean(val name: String, val desc: String, val sub: List<LubanRulerBean.SubBean>?)
}
