package com.wz.platform.chat.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.lt.compose_views.refresh_layout.VerticalRefreshableLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.wz.platform.chat.vm.ChatMainViewModel
import oms.mmc.compose.fast.components.EmptyView
import oms.mmc.compose.fast.components.LoadingView

// Scrolls to the very end of the last item, if the list has any.
private suspend fun LazyListState.scrollToLatestItem() {
    // An empty list returns without scrolling; with 10 items the target index is 9.
    val targetIndex = layoutInfo.totalItemsCount.takeIf { it > 0 }?.let { it - 1 } ?: return
    scrollToItem(targetIndex, scrollOffset = Int.MAX_VALUE)
}

@Composable
fun ColumnScope.ChatMainContentArea(viewModel: ChatMainViewModel) {
    val modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 12.dp, vertical = 12.dp)

    // Pulling the top header calls loadMore rather than a reload.
    val refreshState = rememberRefreshLayoutState { onRefreshAction(viewModel, this) }
    // The bottom refresh state does nothing when triggered.
    val loadMoreState = rememberRefreshLayoutState { }

    VerticalRefreshableLayout(
        refreshState,
        loadMoreState,
        modifier,
        RefreshLayoutComposables.headerLambda,
        true,
        RefreshLayoutComposables.bodyLambda,
        true,
        false,
    ) {
        Box(Modifier.fillMaxSize()) {
            // The overlays below are declared after the screen, so they draw on top of it.
            ChatMainScreen(viewModel)

            val loading by viewModel.loadingFlag.observeAsState(false)
            if (loading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    LoadingView(Modifier.align(Alignment.Center))
                }
            }

            val messages by viewModel.messages.observeAsState(emptyList())
            // Shown only when not loading, so the spinner and the empty view never appear
            // together, and an empty list during loading shows just the spinner.
            if (!loading && messages.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    EmptyView(Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

private fun onRefreshAction(model: ChatMainViewModel, layoutState: RefreshLayoutState) {
    model.loadMore()
    // The header is stopped as soon as loadMore() returns, without waiting for any result it may
    // deliver later; the LoadingView overlay reflects loadingFlag separately.
    layoutState.setRefreshState(RefreshContentStateEnum.Stop)
}
