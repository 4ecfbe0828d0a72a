package com.wz.platform.compass.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * 选择的罗盘分类数据
 */
data class CompassChooseCategoryBean(
    @SerializedName("category_id") val id: Int,
    @SerializedName("category_name") val name: String,
    val list: List<CompassBean>?,
) : Serializable
