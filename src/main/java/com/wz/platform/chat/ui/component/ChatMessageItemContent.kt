/*
 * Renders one chat message per lazy-list index from a fixed item list and passes two callbacks
 * into ChatMessage. One scrolls the shared list state when the shared auto-scroll flag is on. The
 * other opens the navigator screen using the view model's context.
 */
package com.wz.platform.chat.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import app.chat.navigation.ChatNavigator
import com.wz.platform.chat.bean.ChatMessageItem
import com.wz.platform.chat.vm.ChatMainViewModel
import kotlinx.coroutines.launch

class ChatMessageItemContent(
    private val items: List<ChatMessageItem>,
    private val viewModel: ChatMainViewModel,
    private val autoScrollEnabled: MutableState<Boolean>,
    private val listState: LazyListState
) {
    /**
     * 显示单条聊天消息，开启自动滚动时将列表滚动到底部
     */
    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws.
        val item = items[index]
        val coroutineScope = rememberCoroutineScope()
        
        ChatMessage(item, viewModel, {
            // The flag is read when the callback runs rather than during composition, so a later
            // change still takes effect.
            if (autoScrollEnabled.value) {
                coroutineScope.launch {
                    listState.scrollToLatestItem()
                }
            }
        }) {
            // Nothing opens while the view model has no context.
            viewModel.context?.let { context ->
                ChatNavigator.openQimendunjiaPan(context, it)
            }
        }
    }
}
