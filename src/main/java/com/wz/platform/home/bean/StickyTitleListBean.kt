package com.wz.platform.home.bean

import java.io.Serializable

/** 吸顶标题栏：由区块 extend 的 JSON 解析而来。 */
class StickyTitleListBean(
    val list: List<TitleInfo>? = null
) : Serializable
