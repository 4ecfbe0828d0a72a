package com.wz.platform.compass.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 选择的罗盘分类数据
 */
data class CompassChooseCategoryBean(
    @JsonField("category_id") val id: Int,
    @JsonField("category_name") val name: String,
    val list: List<CompassBean>?,
) : Serializable
