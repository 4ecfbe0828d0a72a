/*
 * Supplies lazy-list item content that draws only an empty box 50 dp tall, which leaves a fixed
 * vertical gap in the list.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MingShuDividerItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.height(50.dp))
    }
}
