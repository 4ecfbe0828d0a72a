/*
 * Jumps the list straight to an index with no animation, suspending until the jump is done.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * LazyListState `.scrollToItem` 跳到指定 index（无 animation）。
 */
internal suspend fun CoroutineScope.scrollToItemIndex(
    state: LazyListState,
    index: Int,
) {
    state.scrollToItem(index)
}
