package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * LazyListState `.scrollToItem` 跳到指定 index（无 animation）。
 */
internal suspend fun CoroutineScope.scrollToTitleIndex(
    pagerState: LazyListState,
    index: Int,
) {
    // Jumps the title list to an index without animation, and the call suspends until the jump is
    // done.
    pagerState.scrollToItem(index)
}
