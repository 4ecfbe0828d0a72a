package fortune

import app.resource.SpanUtils
import com.wz.platform.belnetor.R
import com.wz.platform.home.util.configad.FortuneScoreGuideData

/** Scores above this are a good day (the home screen's low-score guide starts at 75 and below). */
const val GOOD_SCORE_LINE = 75

/** Module each aspect's guide opens on a poor day: 财运 the wealth compass, 事业 the prayer table, 感情 the bazi match. */
private val REMEDY_MODULES = arrayOf("compass_caiwei", "qifutai", "bazi_hepan")

/**
 * The guide under the day's scores. On a good day it names the strongest aspect and leads on to
 * the month's fortune; on a poor day it names the weakest and leads to that aspect's remedy.
 * [FortuneScoreGuideData.type] is the aspect: 1 财运, 2 事业, 3 感情.
 */
fun buildScoreGuide(totalScore: Int, caiYunScore: Float, shiYeScore: Float, ganQingScore: Float): FortuneScoreGuideData {
    val scores = floatArrayOf(caiYunScore, shiYeScore, ganQingScore)
    val isGood = totalScore > GOOD_SCORE_LINE
    val index = if (isGood) scores.indices.maxBy { scores[it] } else scores.indices.minBy { scores[it] }
    val aspect = SpanUtils.getStringArrayRes(R.array.fortune_score_guide_aspects)[index]
    return FortuneScoreGuideData(
        isGood,
        index + 1,
        SpanUtils.getFormattedString(if (isGood) R.string.fortune_score_guide_good_title else R.string.fortune_score_guide_bad_title, totalScore),
        SpanUtils.getFormattedString(if (isGood) R.string.fortune_score_guide_good_tips else R.string.fortune_score_guide_bad_tips, aspect, Math.round(scores[index])),
        if (isGood) "fortune_month" else REMEDY_MODULES[index]
    )
}
