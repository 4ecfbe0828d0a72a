/*
 * Provides the status screens shown in place of a list's content, and a load-more trigger for lazy
 * lists. StatusComponent picks a screen by the Status int: loading is a centred spinner, while
 * empty and error share StatusContent's image over text. The error screen is made tappable through
 * click, so repeated taps within its interval run onRetry once. observeLoadMore turns the scroll
 * position into a derived flag and calls back when that flag becomes true.
 */
package oms.mmc.compose.fast.components

import androidx.annotation.IntDef
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import oms.mmc.compose.fast.ext.click
import oms.mmc.fastlist.R

/** A list's state: 0 loading, 1 empty, 2 network error, 3 content. */
@IntDef(0, 1, 2, 3)
@Retention(AnnotationRetention.SOURCE)
annotation class Status

/** A list's layout: 0 list, 1 grid, 2 staggered grid. */
@IntDef(0, 1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class ListViewType

/** Loading, shown by [StatusComponent] for status 0. */
@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(36.dp))
    }
}

/** The empty state, shown by [StatusComponent] for status 1. */
@Composable
fun EmptyView(modifier: Modifier = Modifier) {
    StatusContent(modifier, R.drawable.fast_list_status_view_img_empty, stringResource(R.string.fast_list_empty_data))
}

/** The same empty state. */
@Composable
fun EmptyContent(modifier: Modifier = Modifier) = EmptyView(modifier)

/**
 * A list's state: 0 loading, 1 empty, 2 network error (a tap runs [onRetry]); any other status
 * (3: content) shows nothing.
 */
@Composable
fun StatusComponent(modifier: Modifier = Modifier, @Status status: Int, onRetry: () -> Unit = {}) {
    when (status) {
        0 -> LoadingView(modifier)
        1 -> EmptyView(modifier)
        // The retry tap is added to the caller's modifier, so it covers the whole status area.
        2 -> StatusContent(
            modifier.click(onRetry),
            R.drawable.fast_list_status_view_img_error,
            stringResource(R.string.fast_list_network_error)
        )
    }
}

@Composable
private fun StatusContent(modifier: Modifier, image: Int, text: String) {
    Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(image), contentDescription = null, modifier = Modifier.size(120.dp, 80.dp))
        Text(text, Modifier.padding(top = 8.dp), color = Color(0xFF666666), fontSize = 14.sp)
    }
}

/** Calls [onLoadMore] each time the last item comes into view. */
@Composable
fun ScrollableState.observeLoadMore(onLoadMore: () -> Unit) {
    val state = this
    // Keyed on the state, so a different list state builds a new flag; derivedStateOf makes
    // readers recompose only when the boolean flips, not on every scroll frame.
    val atEnd by remember(state) {
        derivedStateOf {
            // Only the three lazy layouts report visible items; any other ScrollableState yields
            // null and never counts as at the end.
            val (last, total) = when (state) {
                is LazyListState -> state.layoutInfo.visibleItemsInfo.lastOrNull()?.index to state.layoutInfo.totalItemsCount
                is LazyGridState -> state.layoutInfo.visibleItemsInfo.lastOrNull()?.index to state.layoutInfo.totalItemsCount
                is LazyStaggeredGridState -> state.layoutInfo.visibleItemsInfo.lastOrNull()?.index to state.layoutInfo.totalItemsCount
                else -> null to 0
            }
            // For 20 items the flag turns true once index 19 is visible; an empty list (total 0)
            // never triggers.
            last != null && total > 0 && last >= total - 1
        }
    }
    // Keyed on the flag, so onLoadMore runs once each time the end comes into view, not again
    // while it stays visible; scrolling away and back fires it again, as does a list already at
    // its end when first composed.
    LaunchedEffect(atEnd) { if (atEnd) onLoadMore() }
}
