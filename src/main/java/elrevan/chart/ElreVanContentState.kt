/*
 * Holds one immutable snapshot of the chart screen's content. It covers the profile and year
 * choices, the fetched chart beans, the display models built from them, and the sets of sections
 * that are loading or have failed. Every field has a default, so an instance with no arguments is
 * empty.
 */
package elrevan.chart

import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.wz.platform.elrevan.bean.ElreVanDataBean
import com.wz.platform.elrevan.content.ElreVanContentSection

/**
 * yearPreviews comes from ChartInfoBuilder.getTopics() only when a constructor call leaves it out,
 * because copy() carries over the existing list.
 */
internal data class ElreVanContentState(
    val profileKey: String = "",
    val birthYear: Int? = null,
    val lunarYear: Int = 0,
    val selectedYear: Int? = null,
    val selectedDecade: Int? = null,
    val selectedPeriod: SanHeDaYunBean? = null,
    val chart: SanHePanDataBean? = null,
    val natal: ElreVanDataBean? = null,
    val annual: ElreVanDataBean? = null,
    val yearChart: SanHePanDataBean? = null,
    val yearChartYear: Int? = null,
    val chartDisplay: ElreVanChartDisplay = ElreVanChartDisplay(),
    val natalDisplay: ElreVanNatalDisplay = ElreVanNatalDisplay(),
    val yearPreviews: List<YearPreview> = ChartInfoBuilder.getTopics(),
    val yearDisplay: YearDisplay? = null,
    val decadeChartIndex: Int? = null,
    val decadeDisplay: ElreVanDecadeDisplay? = null,
    val loading: Set<ElreVanContentSection> = emptySet(),
    val failed: Set<ElreVanContentSection> = emptySet(),
    val natalUnlocked: Boolean = false,
    val yearUnlocked: Boolean = false
)
