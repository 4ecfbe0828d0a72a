package com.wz.platform.compass.modules.smart.entity

import java.io.Serializable

/**
 * 代表的是一个分类的所有数据
 */
data class XingGuaSingleTypeData(
    val title: String,
    val identification: String,
    val introduce: String,
    val rhyme: List<XingGuaRhymeData>,
) : Serializable
