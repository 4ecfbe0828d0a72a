/*
 * Draws an empty 70dp-tall box as a spacer item in a lazy list; the LazyItemScope argument is not
 * used.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PlaceholderItemContent {
    @Composable
    fun drawPlaceholder(item: LazyItemScope) {
        Box(modifier = Modifier.height(70.dp))
    }
}
