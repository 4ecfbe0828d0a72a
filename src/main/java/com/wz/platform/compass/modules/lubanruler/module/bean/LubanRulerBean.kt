package com.wz.platform.compass.modules.lubanruler.module.bean

/** The Luban ruler: one row a ruler's length, one item a mark (财, 病, ...) with its four sub-marks. */
class LubanRulerBean(val data: List<List<DataBean>>) {
    class DataBean(val name: String, val desc: String, val sub: List<SubBean>?)
    class SubBean(val subname: String, val subDesc: String)
}
