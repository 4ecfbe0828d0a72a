package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 正缘预测 of 姻缘亲批: the partner's character (xingGe, parts split by ；), looks, height, zodiac and month.
 */
data class YinYuanQinPiYuCeBean(
    val title: String,
    val xingGe: String,
    val zhangXiang: String,
    val shenGao: String,
    val shengXiao: String,
    val yueFen: String
) : Serializable
