/*
 * Animates the menu list to a given index and then records that index as the selected one.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

internal class MingShuMenuAnimateScroll(private val menuState: LazyListState, private val currentScrolledIndex: Int, private val selectedItemIndex: MutableIntState):suspend (CoroutineScope) -> Unit{
    override suspend operator fun invoke(coroutineScope: CoroutineScope){
        menuState.animateScrollToItem(currentScrolledIndex) // 使用动画滚动到目标项
        // This runs only after the animation returns; if the coroutine is cancelled mid-scroll,
        // the selection stays unchanged.
        ElreVanMingShuFragment.setSelectedIndexValue(selectedItemIndex, currentScrolledIndex)
    }
}
