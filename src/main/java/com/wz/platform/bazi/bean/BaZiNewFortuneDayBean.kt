package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * A day's fortune: the score of each field (财运, 事业, 感情, 健康; 0-100), a comment and the lucky
 * tips (direction, colour, number, flower). [setupScore] makes the total, the fields' mean.
 */
data class BaZiNewFortuneDayBean(
    val caiYunScore: Float,
    val shiYeScore: Float,
    val ganQingScore: Float,
    val jianKangScore: Float,
    val generalComment: String,
    val tips: List<Tip>
) : Serializable {

    data class Tip(val title: String, val value: String) : Serializable

    var totalScore: Int = 0

    fun setupScore() {
        totalScore = Math.round((caiYunScore + shiYeScore + ganQingScore + jianKangScore) / 4)
    }
}
