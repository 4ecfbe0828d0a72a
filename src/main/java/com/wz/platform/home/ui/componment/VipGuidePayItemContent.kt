/*
 * Renders one VIP image row of a lazy list, looked up by index in the held list of strings.
 */
package com.wz.platform.home.ui.componment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class VipGuidePayItemContent(private val items: List<String>) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Throws IndexOutOfBoundsException when index falls outside items.
        val item = items[index]
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            ShowVipImage(item)
        }
    }
}
