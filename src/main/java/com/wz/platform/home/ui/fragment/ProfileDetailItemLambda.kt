/*
 * Binds a chart content state and its config to a lazy list item that renders the fragment's year
 * fortune entry.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import elrevan.chart.ElreVanContentConfig
import elrevan.chart.ElreVanContentState

/**
 * 命盘详情项
 */
class ProfileDetailItemLambda(
    private val fragment: HomeElreVanContentFragment,
    private val state: ElreVanContentState,
    private val config: ElreVanContentConfig
) {
    // ========== Composable 渲染方法 ==========
    /**
     * 渲染命盘详情项 - 流年运势卡片入口
     */
    @Composable
    fun LazyItemScope.renderProfileDetailItem() {
        // Both stored values go to the fragment unchanged, and this class keeps no state of its
        // own.
        fragment.renderYearFortuneEntry(state, config)
    }
}
