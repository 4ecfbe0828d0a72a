package com.wz.platform.elrevan.ui.activity

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import util.MathUtils

/**
 * 作用：执行顶部菜单栏的平滑滚动动画，滚动到选中项之前两项的位置
 * @param topMenuListState 顶部菜单列表的状态控制器
 * @param currentIndex 当前选中的索引
 */
suspend fun scrollTopMenuToIndex(
    topMenuListState: LazyListState,
    currentIndex: Int
) {
    // 计算目标索引：当前选中项之前两项。
    // MathUtils.maxOf(0, currentIndex - 2) 确保偏移不小于0。
    val targetIndex = MathUtils.maxOf(0, currentIndex - 2)

    // 调用Compose的动画滚动方法，平滑地将列表滚动到计算出的目标位置。
    topMenuListState.animateScrollToItem(index = targetIndex)
}

/**
 * 作用：立即跳转内容区域到指定页面（无过渡动画）
 * @param pagerState 页面（内容）的状态控制器
 * @param pageIndex 要跳转到的目标页面索引
 */
suspend fun scrollPagerToPage(
    pagerState: PagerState,
    pageIndex: Int
) {
    // Jumps with no animation. The call suspends, so it must run in a coroutine, as
    // PagerScrollLauncher does with its scope.
    pagerState.scrollToPage(page = pageIndex)
}
