package com.wz.platform.compass.ui.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 用于定义 LazyColumn 中使用的常量 Composable 函数。
 */
object LazyItemComposables {
    /**
     * 列表项中 15dp 高、占满宽度的占位间距。
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(15.dp),
        )
    }
}
