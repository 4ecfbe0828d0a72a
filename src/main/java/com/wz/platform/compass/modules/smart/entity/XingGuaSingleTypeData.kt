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

/** 一首口诀：名称（可无）与内容 */
data class XingGuaRhymeData(
    val name: String?,
    val content: String,
) : Serializable
