package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * A week's fortune: a tag, the figures (each a comment and a score per day, Monday first) and the
 * fortune of each day.
 */
data class BaZiWeekFortuneInfoBean(
    val tag: String,
    val figures: List<Figure>,
    val yunShi: List<YunShi>
) : Serializable {

    data class Figure(val comment: List<String>, val scores: List<Int>) : Serializable

    data class YunShi(val content: String) : Serializable
}
