/*
 * Records where a year was found: the period and its list index, plus the year's index and entry.
 */
package elrevan.chart

import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanLiuNianInfoBean

internal data class YearChartLocation(
    val period: SanHeDaYunBean,
    val periodPosition: Int,
    val yearPosition: Int,
    val info: SanHePanLiuNianInfoBean
) {
    /**
     * Prints under the ElreVan-prefixed name, not the class name.
     */
    override fun toString(): String =
        "ElreVanYearChartLocation(period=$period, periodPosition=$periodPosition, yearPosition=$yearPosition, info=$info)"
}
