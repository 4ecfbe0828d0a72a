/*
 * Adapts the fragment's Header composable into a lazy list item slot and stretches it to the full
 * width available.
 */
package com.wz.platform.archive.ui.fragment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class HeaderItem(
    private val fragment: HePanArchiveInputFragment,
) {

    @Composable
    fun renderHeader(scope: LazyItemScope) {
        fragment.Header(modifier = Modifier.fillMaxWidth())
    }

}
