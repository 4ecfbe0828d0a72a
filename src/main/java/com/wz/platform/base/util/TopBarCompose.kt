package com.wz.platform.base.util

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import oms.mmc.fastlist.view.TopBarView

/**
 * TopBar 的 Compose 封装。
 */
object TopBarCompose {

    private fun createTopBar(title: String, context: Context): TopBarView {
        val topBar = TopBarView(context)
        topBar.setTitle(title)
        topBar.applyStyle()
        topBar.setNeedStatusBarHeight(true)
        return topBar
    }

    /** 以 Compose 方式显示占满宽度的 [TopBarView]。 */
    @Composable
    fun showTopBar(title: String, modifier: Modifier = Modifier) {
        // factory runs only when the view is created. The update block applies a later title
        // change.
        AndroidView(
            factory = { context -> createTopBar(title, context) },
            modifier = modifier.fillMaxWidth(),
            update = { topBar -> topBar.setTitle(title) }
        )
    }
}
