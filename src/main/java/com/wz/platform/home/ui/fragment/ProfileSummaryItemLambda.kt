/*
 * Binds a chart content state to a lazy list item that draws the fragment's life card entry.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import elrevan.chart.ElreVanContentState

/**
 * 命盘摘要项
 */
class ProfileSummaryItemLambda(
    private val fragment: HomeElreVanContentFragment,
    private val state: ElreVanContentState
) {
    // ========== Composable 渲染方法 ==========
    /**
     * 渲染命盘摘要项 - 一生卡片入口
     */
    @Composable
    fun LazyItemScope.renderProfileSummaryItem() {
        // The state is forwarded as given, and the fragment owns the layout.
        fragment.renderLifeCardEntry(state)
    }
}
