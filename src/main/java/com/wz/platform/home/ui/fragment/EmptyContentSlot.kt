/*
 * Draws the empty-state message and a create button that opens the archive add-or-select screen
 * from the fragment's activity.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.elrevan.R

/**
 * 空内容 Composable 扩展
 */
class EmptyContentSlot(private val fragment: HomeElreVanContentFragment) {
    // ========== Composable 渲染方法 ==========
    /**
     * 渲染空内容
     */
    @Composable
    fun ColumnScope.renderEmptyContent() {
        androidx.compose.material3.Text(
            text = stringResource(R.string.zw_content_empty),
            color = secondaryTextColor(),
            fontSize = 15.sp
        )

        // The lambda runs only on tap, not during composition, so recomposing never opens the
        // screen.
        showArrowButton(R.string.zw_content_create) {
            openArchiveManager(fragment)
        }
    }

    private fun openArchiveManager(fragment: HomeElreVanContentFragment) {
        // The activity is looked up from the fragment at click time rather than stored in this
        // class.
        ArchiveIntentHelper.goArchiveAddOrSelect(HomeElreVanContentFragment.activityOf(fragment))
    }
}
