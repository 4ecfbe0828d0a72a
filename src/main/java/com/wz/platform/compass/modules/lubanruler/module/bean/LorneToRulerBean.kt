package com.wz.platform.compass.modules.lubanruler.module.bean

/** The feng shui ruler: one row a ruler's length, one item a mark with its reading. */
class LorneToRulerBean(val data: List<List<DataBean>>) {
    class DataBean(val name: String, val desc: String, val contentdesc: String)
}
