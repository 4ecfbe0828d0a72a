/*
 * Scrolls the timeline list to the first period whose index equals the selected one; a null or
 * unmatched selection leaves the scroll position unchanged.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

private suspend fun scrollToSelected(periods: List<SanHeDaYunBean>, timeline: LazyListState, selected: Int?) {
    val index = periods.indexOfFirst { selected != null && it.index == selected }
    if (index >= 0) timeline.scrollToItem(index)
}
