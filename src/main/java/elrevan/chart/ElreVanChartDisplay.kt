/*
 * Holds the life-palace summary for the chart view; its defaults describe an absent palace.
 */
package elrevan.chart

import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

data class ElreVanChartDisplay(
    val hasPalace: Boolean = false,
    val branch: String = "",
    val stars: String = "",
    val currentDecade: SanHeDaYunBean? = null,
    val periods: List<SanHeDaYunBean> = emptyList(),
)
