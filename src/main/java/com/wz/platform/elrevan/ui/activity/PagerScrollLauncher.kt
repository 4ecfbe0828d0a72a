/*
 * Click callback that launches a coroutine in scope to jump the pager to pageIndex without
 * animation; invoke returns before the scroll runs.
 */
package com.wz.platform.elrevan.ui.activity

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerScrollLauncher(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val pageIndex: Int,
) : Function0<Unit> {
    fun launchScrollToPage() {
        scope.launch {
            scrollPagerToPage(pagerState, pageIndex)
        }
    }

    override fun invoke() {
        launchScrollToPage()
    }
}
