/*
 * Binds a view model to a sticky-header composable. Content ignores its scope argument and
 * delegates drawing to showChatMain.
 */
package com.wz.platform.chat.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.wz.platform.chat.vm.ChatMainViewModel

class ChatMainStickyHeader(
    private val viewModel: ChatMainViewModel
) {
    @Composable
    fun Content(stickyHeader: LazyItemScope) {
        showChatMain(viewModel)
    }
}
