/*
 * Binds one contact archive to a lazy list item and hands all of its rendering to the owning
 * fragment.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.wz.platform.archive.bean.ContactArchive

/**
 * 档案项
 */
class ArchiveItemLambda(
    private val fragment: HomeElreVanContentFragment,
    private val archive: ContactArchive
) {
    // ========== Composable 渲染方法 ==========
    /**
     * 渲染档案项 - ArchiveCard 入口
     */
    @Composable
    fun LazyItemScope.renderArchiveItem() {
        // The layout lives in the fragment; this item only forwards the archive it was built with.
        fragment.renderArchiveCardEntry(archive)
    }
}
