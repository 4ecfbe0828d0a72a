/*
 * Jumps the menu list and then the content list to the same index without animation. Both lists
 * need an item at that index.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollGongWeiToItem(
    menuState: LazyListState,
    contentState: LazyListState,
    index: Int,
) {
    menuState.scrollToItem(index)
    contentState.scrollToItem(index)
}
