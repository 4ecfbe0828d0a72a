/*
 * Moves the pager forward one page with animation, or shows a no-more-data toast when it is
 * already on the last page.
 */
package com.wz.platform.tools.clothes.ui.activity

import androidx.compose.foundation.pager.PagerState
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.tools.R
import com.wz.platform.tools.clothes.viewmodel.WuXingClothesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 页面滚动
 */
internal suspend fun scrollToNextPage(scope: CoroutineScope, pagerState: PagerState, weekDataList: List<WuXingClothesViewModel.WeekData>) {
    // With three weeks the last index is 2, so page 2 shows the toast; an empty list gives -1, so
    // it always shows the toast.
    if (pagerState.currentPage < weekDataList.size - 1) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    } else {
        showToastRes(scope, R.string.wuxing_clothes_no_more_data)
    }
}
