/*
 * Animates the list to the given index and, only after that suspend call returns, records the same
 * index as the selected one.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/**
 * LazyListState `.animateScrollToItem(index)` 到当前滚动 index，并把 `selectedItemIndex` 同步到 index。
 */
internal suspend fun CoroutineScope.animateToSelectedItem(
    pagerState: LazyListState,
    currentScrolledIndex: Int,
    selectedItemIndex: MutableIntState,
) {
    pagerState.animateScrollToItem(currentScrolledIndex)
    // Runs after the animation completes, so the selection changes once the scroll lands.
    ElreVanFortuneYearFragment.writeSelectedIndexOf(selectedItemIndex, currentScrolledIndex)
}
