package com.wz.platform.compass.modules.lubanruler.module.bean

/** The Ding Lan ruler: one row a ruler's length, one item a mark (丁, 害, ...) with its four sub-marks. */
class DingLanRulerBean(val data: List<List<DataBean>>) {
    class DataBean(val name: String, val desc: String, val sub: List<LubanRulerBean.SubBean>?)
}
