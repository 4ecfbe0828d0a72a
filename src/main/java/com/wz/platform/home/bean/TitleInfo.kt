package com.wz.platform.home.bean

import java.io.Serializable

/** 吸顶标题栏的一项：标题与点击后滚动到的列表位置。 */
class TitleInfo(
    val title: String = "",
    val jump_index: Int = 0
) : Serializable
