/*
 * Supplies lazy-list item content with an empty box that fills the full row width and is 90 dp
 * tall, taller than the 50 dp gap items.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MingShuWideDividerItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().height(90.dp))
    }
}
