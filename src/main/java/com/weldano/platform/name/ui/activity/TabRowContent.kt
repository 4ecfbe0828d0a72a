/*
 * Emits one Tab for each entry of the activity companion's tabItems list, labelled with that
 * entry's string resource. The selected flag and the SemiBold weight both follow the pager's
 * current page. A click launches an animated scroll in the given scope, so the pager state alone
 * decides which tab shows as selected.
 */
package com.weldano.platform.name.ui.activity

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabRowContent(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke() = tabs()

    @Composable
    private fun tabs() {
        // The list index is also used as the pager page index, so the order of tabItems must match
        // the page order.
        LorveRoNameAnalysisActivity.Companion.tabItems().forEachIndexed { index, resId ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.scrollToPage(pagerState, index) },
                text = {
                    Text(
                        text = stringResource(resId),
                        fontSize = 14.sp,
                        fontWeight = if (pagerState.currentPage == index) FontWeight.SemiBold else FontWeight.Normal,
                    )
                },
            )
        }
    }

    companion object {
        /**
         * The scroll is launched rather than called directly because animateScrollToPage suspends
         * and onClick cannot. If the scope is cancelled, the animation stops with it.
         */
        private fun CoroutineScope.scrollToPage(pagerState: PagerState, page: Int) {
            launch { pagerState.animateScrollToPage(page) }
        }
    }
}
