// Stand-in for ComposeViews' refresh layout (io.github.ltttttttttttt:ComposeViews, not on Maven Central): the members the
// app calls, on Compose Material's pull-refresh.
package com.lt.compose_views.refresh_layout

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

enum class RefreshContentStateEnum { Stop, Dragging, Refreshing }

/** The state of one refresh edge; onRefreshListener runs when it starts refreshing. */
class RefreshLayoutState(private val onRefreshListener: RefreshLayoutState.() -> Unit) {
    var refreshContentState by mutableStateOf(RefreshContentStateEnum.Stop)
        private set

    fun setRefreshState(state: RefreshContentStateEnum) {
        val was = refreshContentState
        refreshContentState = state
        if (state == RefreshContentStateEnum.Refreshing && was != RefreshContentStateEnum.Refreshing) onRefreshListener()
    }

    /** How far the refresh content is out; the stand-in has no drag offset: it is out only while refreshing. */
    fun getRefreshContentOffset(): Float = if (refreshContentState == RefreshContentStateEnum.Refreshing) 1f else 0f
}

@Composable
fun rememberRefreshLayoutState(onRefreshListener: RefreshLayoutState.() -> Unit): RefreshLayoutState =
    remember { RefreshLayoutState(onRefreshListener) }

/**
 * content, refreshed by pulling down from its top; the top content shows while it refreshes. The
 * bottom edge (load more) is shown while its state is refreshing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VerticalRefreshableLayout(
    topRefreshLayoutState: RefreshLayoutState,
    bottomRefreshLayoutState: RefreshLayoutState,
    modifier: Modifier = Modifier,
    topRefreshContent: (@Composable RefreshLayoutState.() -> Unit)? = null,
    topUserEnable: Boolean = true,
    bottomRefreshContent: (@Composable RefreshLayoutState.() -> Unit)? = null,
    bottomIsLoadFinish: Boolean = false,
    bottomUserEnable: Boolean = true,
    content: @Composable () -> Unit,
) {
    val refreshing = topRefreshLayoutState.refreshContentState == RefreshContentStateEnum.Refreshing
    val pull = rememberPullRefreshState(refreshing, onRefresh = {
        topRefreshLayoutState.setRefreshState(RefreshContentStateEnum.Refreshing)
    })
    Box(modifier.pullRefresh(pull, topUserEnable)) {
        content()
        if (refreshing && topRefreshContent != null) {
            Box(Modifier.align(Alignment.TopCenter)) { topRefreshContent(topRefreshLayoutState) }
        }
        if (!bottomIsLoadFinish && bottomUserEnable && bottomRefreshContent != null &&
            bottomRefreshLayoutState.refreshContentState == RefreshContentStateEnum.Refreshing
        ) {
            Box(Modifier.align(Alignment.BottomCenter)) { bottomRefreshContent(bottomRefreshLayoutState) }
        }
    }
}
