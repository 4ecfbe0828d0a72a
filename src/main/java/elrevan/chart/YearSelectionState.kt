/*
 * Tracks the chosen year and period index for one profile key and clears both when the key
 * changes. Callers pass in the current period list, and the index survives only while some period
 * still carries it.
 */
package elrevan.chart

import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

internal class YearSelectionState {
    private var profileKey: String? = null
    private var year: Int? = null
    var periodIndex: Int? = null
        private set

    fun updateYear(profileKey: String?, fallbackYear: Int, inputYear: Int?, lunarYear: Int): Int? {
        // A null key resets the state on every call, so nothing is kept without a profile.
        if (this.profileKey != profileKey || profileKey == null) {
            year = null
            periodIndex = null
            this.profileKey = profileKey
        }
        if (inputYear != null) {
            // The year is clamped starting from the stored year, or from fallbackYear if none is
            // stored. A null inputYear leaves the stored year as it is.
            year = YearChartBuilder.clampYear(year ?: fallbackYear, inputYear, lunarYear)
        }
        return year
    }

    fun setBirthYear(birthYear: Int, lunarYear: Int): Boolean {
        // The range is inclusive: with lunarYear 1990, the value 1990 is accepted and 1989 is
        // rejected.
        if (birthYear !in lunarYear..2100) return false
        year = birthYear
        return true
    }

    fun selectPeriod(index: Int, periods: List<SanHeDaYunBean>): Boolean {
        for (daYun in periods) {
            if (daYun.index == index) {
                periodIndex = index
                return true
            }
        }
        return false
    }

    fun updatePeriodIndex(periods: List<SanHeDaYunBean>, fallbackIndex: Int?) {
        for (daYun in periods) {
            // Keeps the current index while any period still matches it.
            if (daYun.index == periodIndex) return
        }
        // The index falls back when nothing matches, and this includes an empty period list.
        periodIndex = fallbackIndex
    }
}
