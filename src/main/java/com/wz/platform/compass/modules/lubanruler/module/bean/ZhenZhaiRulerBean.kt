package com.wz.platform.compass.modules.lubanruler.module.bean

/** The Zhen Zhai ruler: one item a mark split in five, each part with a left and a right name and a reading. */
class ZhenZhaiRulerBean(val data: List<List<DataBean>>) {
    class DataBean(
        val name: String,
        val desc: String,
        val left: List<NameBean>?,
        val right: List<NameBean>?,
        val leftrightdesc: List<DescBean>?,
    )
    class NameBean(val name: String)
    class DescBean(val subdesc: String)
}
