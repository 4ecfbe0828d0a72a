/*
 * Reads the load-more row's two texts from string resources; both must be called inside a
 * composition.
 */
package app.compose.strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import oms.mmc.bcpage.R

/** The texts of the load-more row (app.compose.refresh.LoadMoreRefreshContent). */
object LoadMoreStrings {
    @Composable
    fun loadingText(): String = stringResource(R.string.fast_list_loading)

    @Composable
    fun loadEndText(): String = stringResource(R.string.fast_list_load_end)
}
