/*
 * Supplies lazy-list item content made of a single empty box 50 dp tall, which adds a fixed blank
 * gap between list entries.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MingShuSpacerItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.height(50.dp))
    }
}
