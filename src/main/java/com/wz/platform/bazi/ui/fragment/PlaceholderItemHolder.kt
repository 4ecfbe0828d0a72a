/*
 * Exposes the placeholder as a LazyItemScope lambda that is created once, returned by the getter
 * each time, and delegates to PlaceholderItemContent.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object PlaceholderItemHolder {
    private val content: @Composable (LazyItemScope.() -> Unit) = {
        PlaceholderItemContent.drawPlaceholder(this)
    }

    val placeholderItem: @Composable (LazyItemScope.() -> Unit)
        get() = content
}
