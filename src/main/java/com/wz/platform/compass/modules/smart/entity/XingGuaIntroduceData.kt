package com.wz.platform.compass.modules.smart.entity

import java.io.Serializable

/** The 星卦 introductions' answer: one entry per pan type (its identification). */
data class XingGuaIntroduceData(
    val data: List<XingGuaSingleTypeData>?,
) : Serializable
