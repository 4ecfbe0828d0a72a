/*
 * Scrolls once to the section that the report target names, if it is a year report for the
 * selected year.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.elrevan.bean.ElreVanLiuNianXiangPiBean
import com.wz.platform.elrevan.content.ElreVanReportType
import kotlinx.coroutines.CoroutineScope
import elrevan.chart.ReportTargetLoader
import elrevan.chart.ElreVanTextHelper

/**
 * 按 ReportTarget 自动滚到对应 section；只触发一次（initialThemeSelected 一次性 flag）。
 */
internal suspend fun CoroutineScope.scrollToTargetSection(
    archive: ContactArchive?,
    sections: List<List<ElreVanLiuNianXiangPiBean>>,
    fragment: ElreVanFortuneYearFragment,
    selectedYear: Int,
    state: LazyListState,
    initialThemeSelected: MutableState<Boolean>,
) {
    // The flag makes the lookup one-shot, so later calls return here.
    if (ElreVanFortuneYearFragment.readIsShownOf(initialThemeSelected)) return
    val archiveNotNull = archive ?: return
    // A null archive or empty sections leave the flag unset, so a later call can try again.
    if (sections.isEmpty()) return
    // Set before the target is loaded, so a missing or mismatched target is never retried.
    ElreVanFortuneYearFragment.writeIsShownOf(initialThemeSelected, true)
    val target = ReportTargetLoader.loadTarget(fragment.arguments, archiveNotNull) ?: return
    if (target.type != ElreVanReportType.YEAR || target.year != selectedYear) return
    // Matches on the category of each section's first entry, and empty sections never match.
    val targetIdx = sections.indexOfFirst { section ->
        val first = section.firstOrNull()
        first != null && ElreVanTextHelper.category(first) == target.section
    }
    if (targetIdx < 0) return
    state.scrollToItem(targetIdx)
}
