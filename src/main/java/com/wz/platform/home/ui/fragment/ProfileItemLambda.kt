/*
 * Binds a chart content state to a lazy list item that draws the fragment's natal card entry.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import elrevan.chart.ElreVanContentState

/**
 * 命盘项
 */
class ProfileItemLambda(
    private val fragment: HomeElreVanContentFragment,
    private val state: ElreVanContentState
) {
    // ========== Composable 渲染方法 ==========
    /**
     * 渲染命盘项 - Natal 卡片入口
     */
    @Composable
    fun LazyItemScope.renderProfileItem() {
        // The state is forwarded as given, and the fragment owns the layout.
        fragment.renderNatalCardEntry(state)
    }
}
