/*
 * Jumps the lazy list, without animation, to the index ElreVanMingShuFragment.getChildIndex
 * returns for the fragment when the suspend function runs.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class InitViewScrollToChild(
    private val state: LazyListState,
    private val fragment: ElreVanMingShuFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        state.scrollToItem(ElreVanMingShuFragment.getChildIndex(fragment))
    }
}
