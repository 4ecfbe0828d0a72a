/*
 * Suspend lambda that jumps the given lazy list straight to the index fixed at construction,
 * without animating.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class InitViewScrollToIndex(
    private val state: LazyListState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        state.scrollToItem(index)
    }
}
