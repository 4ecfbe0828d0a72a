/*
 * Click action for a grid year-title chip. It updates the shared selection, toggles expansion,
 * forwards the index and scrolls the list to that position.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class YearTitleItemClick(
    private val expanded: Boolean,
    private val index: Int,
    private val onExpandChange: () -> Unit,
    private val onClickItem:(Int) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val selectedItemIndex: MutableIntState,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // As in the list handler, an already-expanded chip writes -1 instead of its index.
        writeSelectedIndexOf(selectedItemIndex, if (expanded) -1 else index)
        onExpandChange()
        onClickItem(index)
        // scrollToItem suspends, so it runs in a coroutine on the given scope, and the click
        // returns before the scroll ends.
        coroutineScope.launch { listState.scrollToItem(index) }
    }
}
