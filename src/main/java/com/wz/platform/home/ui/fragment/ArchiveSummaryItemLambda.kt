/*
 * Binds one contact archive to a lazy list item whose content is the fragment's explore tools
 * entry.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.wz.platform.archive.bean.ContactArchive

/**
 * 档案摘要项
 */
class ArchiveSummaryItemLambda(
    private val fragment: HomeElreVanContentFragment,
    private val archive: ContactArchive
) {
    // ========== Composable 渲染方法 ==========
    /**
     * 渲染档案摘要项 - 探索紫微入口卡片
     */
    @Composable
    fun LazyItemScope.renderArchiveSummaryItem() {
        // Only the stored archive is passed on, and the item scope receiver is not used for layout
        // here.
        fragment.renderExploreToolsEntry(archive)
    }
}
