package com.wz.platform.chat.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.wz.platform.chat.bean.ChatMessageItem
import com.wz.platform.chat.vm.ChatMainViewModel
import kotlinx.coroutines.flow.FlowCollector

// Watches (isScrollInProgress, isAtBottom) and turns auto-scroll off once the user scrolls away from the bottom.
private class AutoScrollCollector(
    private val autoScrollEnabled: MutableState<Boolean>
) : FlowCollector<Pair<Boolean, Boolean>> {
    /**
     * Only reacts while a scroll is in progress, so a new item that pushes the bottom out of view
     * leaves auto-scroll on.
     */
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val scrolling = value.first
        if (!scrolling) {
            return
        }
        if (!value.second) {
            setAutoScrollFlag(autoScrollEnabled, false)
        }
    }
}

@Composable
private fun ChatMainContent(model: ChatMainViewModel) {
    val messageList = model.messages.observeAsState(initial = emptyList())
    val listState = rememberLazyListState()
    val autoScrollEnabled = remember { mutableStateOf(true) }
    val isAtBottom = remember {
        // derivedStateOf makes the flow below see only changes of the boolean, not every layout
        // pass.
        derivedStateOf { computeIsAtBottom(listState) }
    }
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress to isAtBottom.value }
            .collect(AutoScrollCollector(autoScrollEnabled))
    }
    // Keyed on size, so only additions or removals trigger this, not in-place edits.
    LaunchedEffect(getMessageList(messageList).size) {
        if (getMessageList(messageList).isNotEmpty() && isAutoScrollEnabled(autoScrollEnabled)) {
            scrollToLatestItem(listState)
        }
    }
    // The change observer exists only while auto-scroll is on. Once the user scrolls away, content
    // changes no longer pull the list down.
    if (isAutoScrollEnabled(autoScrollEnabled)) {
        val scrollSignal by model.lastChangeTime.observeAsState()
        LaunchedEffect(scrollSignal) {
            // A null or 0 time counts as no signal, so the initial value does not scroll.
            if ((scrollSignal ?: 0L) > 0L && getMessageList(messageList).isNotEmpty()) {
                setAutoScrollFlag(autoScrollEnabled, true)
                scrollToLatestItem(listState)
            }
        }
    }
    // A send always re-enables auto-scroll and jumps to the latest item, whatever the flag was.
    val forceScrollSignal by model.lastSendTime.observeAsState()
    LaunchedEffect(forceScrollSignal) {
        if ((forceScrollSignal ?: 0L) > 0L && getMessageList(messageList).isNotEmpty()) {
            setAutoScrollFlag(autoScrollEnabled, true)
            scrollToLatestItem(listState)
        }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        buildMessageList(model, messageList, autoScrollEnabled, listState, this)
    }
}

private fun getMessageList(state: State<List<ChatMessageItem>>): List<ChatMessageItem> {
    return state.value
}

private fun isAutoScrollEnabled(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setAutoScrollFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// True when nothing is shown yet or the last item is fully inside the viewport.
private fun computeIsAtBottom(listState: LazyListState): Boolean {
    val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
    val totalCount = listState.layoutInfo.totalItemsCount
    // An empty or not-yet-laid-out list counts as at bottom.
    return lastVisibleItem == null || totalCount == 0 || (
        lastVisibleItem.index >= totalCount - 1 &&
        lastVisibleItem.offset + lastVisibleItem.size <= listState.layoutInfo.viewportEndOffset
    )
}

private fun buildMessageList(
    model: ChatMainViewModel,
    messageList: State<List<ChatMessageItem>>,
    autoScrollEnabled: MutableState<Boolean>,
    listState: LazyListState,
    lazyColumn: LazyListScope
) {
    if (model.isGeneralChat()) {
        // This key shares a key space with the message ids.
        lazyColumn.stickyHeader(
            key = "archive"
        ) {
            ChatMainStickyHeader(model).Content(
                this
            )
        }
    }
    val list = getMessageList(messageList)
    lazyColumn.items(
        count = list.size,
        key = { index -> getMessageKey(list[index]) }
    ) { index ->
        MessageItemContent(
            list = list,
            model = model,
            autoScrollEnabled = autoScrollEnabled,
            listState = listState,
            index = index
        )
    }
}

/**
 * Keys must be unique within the list, because LazyColumn rejects duplicate keys.
 */
private fun getMessageKey(item: ChatMessageItem): Any = item.messageId
