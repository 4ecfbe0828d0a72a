package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 地势 of the 命书: the stages of life and the lucky and unlucky colours, between an opening and a closing paragraph.
 */
data class ArchiveAnalysisDiShiMiMiBean(
    val yinDaoYu: String,
    val youNianTime: String,
    val qingNianTime: String,
    val zhongNianTime: String,
    val wanNianTime: String,
    val kaiYunColor: String,
    val meiYunColor: String,
    val jieShuYu: String
) : Serializable
