package com.wz.platform.compass.bean

import java.io.Serializable

/**
 * 选择罗盘分类
 */
data class CompassChooseCategoryDto(
    var data: List<CompassChooseCategoryBean>,
) : Serializable
