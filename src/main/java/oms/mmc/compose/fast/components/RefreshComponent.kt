/*
 * Wraps a lazy list, a fixed-column grid or a staggered grid in a pull-to-refresh box, with an
 * optional load-more footer. Three thin entry points each fix a list type and forward to one
 * shared composable, which keeps refreshing and loadingMore flags in remembered state. Refresh and
 * load-more each hand the caller a completion function, and the flag they raised stays set until
 * the caller invokes it. While refreshing, or when status is anything but 3, StatusComponent
 * replaces the list. The pull indicator is drawn on top only while progress is above zero.
 */
package oms.mmc.compose.fast.components

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Footer added as the last item while a load-more is in progress: full width, 10dp above and
 * below, with the text centred.
 */
@Composable
fun LoadMoreLoadingLayout() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "正在加载...")
    }
}

/**
 * Vertical list entry point: fixes listType to 0, so the shared composable builds a LazyColumn
 * from lazyListScope.
 */
@Composable
fun RefreshAndLoadMoreColumnComponent(
    modifier: Modifier = Modifier,
    scopeModifier: Modifier = Modifier,
    lazyListScope: LazyListScope.() -> Unit,
    onRefreshCallback: (Function0<Unit>) -> Unit,
    loadMoreCallBack: ((Function0<Unit>) -> Unit)? = null,
    @Status status: Int = 0,
    isNeedLoadMore: Boolean = true,
) {
    RefreshAndLoadMoreListViewComponent(
        modifier = modifier,
        scopeModifier = scopeModifier,
        listType = 0,
        lazyListScope = lazyListScope,
        onRefreshCallback = onRefreshCallback,
        loadMoreCallBack = loadMoreCallBack,
        status = status,
        isNeedLoadMore = isNeedLoadMore
    )
}

/**
 * Grid entry point: fixes listType to 1. A null gridCells falls back to two fixed columns in the
 * shared composable.
 */
@Composable
fun RefreshAndLoadMoreGridComponent(
    modifier: Modifier = Modifier,
    scopeModifier: Modifier = Modifier,
    lazyGridScope: LazyGridScope.() -> Unit,
    gridCells: GridCells? = null,
    onRefreshCallback: (Function0<Unit>) -> Unit,
    loadMoreCallBack: ((Function0<Unit>) -> Unit)? = null,
    @Status status: Int = 0,
    isNeedLoadMore: Boolean = true,
) {
    RefreshAndLoadMoreListViewComponent(
        modifier = modifier,
        scopeModifier = scopeModifier,
        listType = 1,
        lazyGridScope = lazyGridScope,
        gridCells = gridCells,
        onRefreshCallback = onRefreshCallback,
        loadMoreCallBack = loadMoreCallBack,
        status = status,
        isNeedLoadMore = isNeedLoadMore
    )
}

/**
 * Staggered grid entry point: fixes listType to 2. Unlike the other two, it requires
 * loadMoreCallBack. A null staggeredGridCells falls back to two fixed columns.
 */
@Composable
fun RefreshAndLoadMoreStaggeredGridComponent(
    modifier: Modifier = Modifier,
    scopeModifier: Modifier = Modifier,
    lazyStaggeredGridScope: LazyStaggeredGridScope.() -> Unit,
    staggeredGridCells: StaggeredGridCells? = null,
    onRefreshCallback: (Function0<Unit>) -> Unit,
    loadMoreCallBack: (Function0<Unit>) -> Unit,
    @Status status: Int = 0,
    isNeedLoadMore: Boolean = true,
) {
    RefreshAndLoadMoreListViewComponent(
        modifier = modifier,
        scopeModifier = scopeModifier,
        listType = 2,
        lazyStaggeredGridScope = lazyStaggeredGridScope,
        staggeredGridCells = staggeredGridCells,
        onRefreshCallback = onRefreshCallback,
        loadMoreCallBack = loadMoreCallBack,
        status = status,
        isNeedLoadMore = isNeedLoadMore
    )
}

/**
 * Only the scope lambda and cell spec that match listType are read, and the rest are ignored. With
 * a listType outside 0 to 2 there is no scroll state and no load-more observer, and the status-3
 * branch draws nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshAndLoadMoreListViewComponent(
    modifier: Modifier = Modifier,
    scopeModifier: Modifier = Modifier,
    @ListViewType listType: Int,
    lazyListScope: (LazyListScope.() -> Unit)? = null,
    lazyGridScope: (LazyGridScope.() -> Unit)? = null,
    lazyStaggeredGridScope: (LazyStaggeredGridScope.() -> Unit)? = null,
    gridCells: GridCells? = null,
    staggeredGridCells: StaggeredGridCells? = null,
    onRefreshCallback: (Function0<Unit>) -> Unit,
    loadMoreCallBack: ((Function0<Unit>) -> Unit)? = null,
    @Status status: Int = 0,
    isNeedLoadMore: Boolean = true,
) {
    // Both flags are remembered at the top of the composable, outside the branching, so they
    // survive the list leaving and re-entering composition.
    var refreshing by remember { mutableStateOf(false) }
    var loadingMore by remember { mutableStateOf(false) }


    // The pull gesture and the StatusComponent retry share this callback. It raises refreshing and
    // then passes the caller a function that clears it. Until the caller invokes that function,
    // the list stays hidden behind the status view.
    val onRefreshUpdate = {
        refreshing = true
        onRefreshCallback {
            refreshing = false
        }
    }
    // Driven by the refreshing flag, so the indicator's busy state follows whatever the caller's
    // completion function sets.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = onRefreshUpdate
    )
    // 0 列表，1 网格，2 瀑布流
    val listState: ScrollableState? = when (listType) {
        // The state type must match the cast in the content branch below: LazyListState for 0,
        // LazyGridState for 1 and LazyStaggeredGridState for 2. It is created outside the
        // refreshing check, so the scroll position is kept while the list is swapped out during a
        // refresh.
        0 -> rememberLazyListState()
        1 -> rememberLazyGridState()
        2 -> rememberLazyStaggeredGridState()
        else -> null
    }

    // When load-more is disabled, or listType produced no state, no observer is registered.
    if (isNeedLoadMore && listState != null) {
        val onLoadUpdate: () -> Unit = {
            loadingMore = true
            loadMoreCallBack?.invoke {
                loadingMore = false
            }
        }
        // observeLoadMore gets the callback that sets loadingMore before asking the caller for
        // more data. The caller's completion function clears it, which drops the footer on the
        // next recomposition.
        listState.observeLoadMore(onLoadMore = onLoadUpdate)
    }

    // pullRefresh comes first so the gesture covers the whole box, and the caller's modifier is
    // chained after it.
    Box(
        Modifier.pullRefresh(pullRefreshState).then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {

        // During a refresh the content is swapped for StatusComponent with status 0, whatever
        // status the caller passed.
        if (!refreshing) {
            // The list itself is composed only for status 3. Every other value goes to
            // StatusComponent with that status.
            if (status == 3) {
                when (listType) {
                    0 -> {
                        LazyColumn(
                            state = listState as LazyListState,
                            modifier = Modifier.then(scopeModifier)
                        ) {
                            lazyListScope?.invoke(this)
                            // The footer is appended after the caller's items, so it sits at the
                            // end of the scroll content and only while loadingMore is true.
                            if (loadingMore) {
                                item {
                                    LoadMoreLoadingLayout()
                                }
                            }
                        }
                    }
                    1 -> {
                        // For example, a null gridCells gives GridCells.Fixed(2), that is two
                        // equal columns. The footer then takes a single cell after the caller's
                        // items, since it sets no span.
                        LazyVerticalGrid(
                            gridCells
                                ?: GridCells.Fixed(2),
                            modifier = Modifier.then(scopeModifier),
                            state = listState as LazyGridState
                        ) {
                            lazyGridScope?.invoke(this)
                            if (loadingMore) {
                                item {
                                    LoadMoreLoadingLayout()
                                }
                            }
                        }
                    }
                    2 -> {
                        LazyVerticalStaggeredGrid(
                            staggeredGridCells
                                ?: StaggeredGridCells.Fixed(2),
                            modifier = Modifier.then(scopeModifier),
                            state = listState as LazyStaggeredGridState
                        ) {
                            lazyStaggeredGridScope?.invoke(this)
                            if (loadingMore) {
                                item {
                                    LoadMoreLoadingLayout()
                                }
                            }
                        }
                    }
                }
            } else {
                // The retry action runs the same path as a pull. It sets refreshing, which swaps
                // this view for the status-0 view until the caller completes.
                StatusComponent(modifier = Modifier, status = status) {
                    onRefreshUpdate.invoke()
                }
            }
        } else {
            StatusComponent(
                modifier = Modifier,
                status = 0
            )
        }
        // The indicator is composed only while the pull state reports progress above zero, so at
        // rest with no pull it is left out entirely.
        if (pullRefreshState.progress > 0f) {
            PullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
            )
        }
    }
}
