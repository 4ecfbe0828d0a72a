/*
 * Animates the pager back one page, or shows the no-more-data toast when it is already on the
 * first page.
 */
package com.wz.platform.tools.clothes.ui.activity

import androidx.compose.foundation.pager.PagerState
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.tools.R
import kotlinx.coroutines.CoroutineScope

internal suspend fun scrollToPreviousPage(scope: CoroutineScope, pagerState: PagerState) {
    // Page 0 is the first page, so it shows the toast instead of moving.
    if (pagerState.currentPage > 0) {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    } else {
        showToastRes(scope, R.string.wuxing_clothes_no_more_data)
    }
}
