/*
 * Renders the list's header item as a content card whose body is the empty-state slot.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 内容头部项
 */
class ContentHeaderItem(private val fragment: HomeElreVanContentFragment) {
    // ========== Composable 渲染方法 ==========
    /**
     * 渲染内容头部 - 空状态
     */
    @Composable
    fun LazyItemScope.renderContentHeader() {
        // A new slot is built on each composition, and its column-scoped renderer is entered
        // through with.
        ContentCard { with(EmptyContentSlot(fragment)) { renderEmptyContent() } }
    }
}
