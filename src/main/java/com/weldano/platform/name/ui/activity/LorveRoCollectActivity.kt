/*
 * Shows the saved name favorites, reloading them from NameFavoriteStore into a LiveData each time
 * the activity resumes, and the Compose content reads that LiveData. A missing or empty list shows
 * a placeholder; otherwise a lazy list draws one row per favorite, with each character of the full
 * name in its own tile. Tapping a row opens the analysis screen with the item's name parts,
 * birthday and gender. Tapping the checked icon removes the favorite by full name, then reloads
 * through the same loadFavorites path so the shown list follows the store.
 */
package com.weldano.platform.name.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData

import app.name.favorite.NameFavoriteStore
import com.weldano.platform.name.storage.NameFavoriteItem
import com.wz.platform.base.R as BaseR
import com.wz.platform.name.R
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import oms.mmc.compose.fast.components.EmptyContent
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import talrotra.NameNavigator
import topbar.TopBar

class LorveRoCollectActivity : BaseWzComposeActivity() {

    /**
     * Holds the last list read from the store; it stays null until the first onResume, and Content
     * treats null the same as an empty list.
     */
    private val favorites = MutableLiveData<List<NameFavoriteItem>>()

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not once in onCreate, means changes made to the store while
        // this screen was in the background appear when the user returns.
        loadFavorites()
    }

    private fun loadFavorites() {
        // Assigns through value, which MutableLiveData only allows on the main thread; both
        // callers, onResume and the remove click handler, run there.
        favorites.value = NameFavoriteStore.getInstance().getFavorites()
    }

    @Composable
    override fun Content() {
        val list = favorites.observeAsValue()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.lorvero_module_page_bg)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.lorvero_collect_title),
            )

            // Covers both the not-yet-loaded case (null) and a store with no favorites, so the
            // list is only built when there is at least one item.
            if (list.isNullOrEmpty()) {
                EmptyContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 80.dp),
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 15.dp, end = 15.dp, top = 15.dp, bottom = 15.dp)
                        .background(Color.White, RoundedCornerShape(6.dp)),
                ) {
                    // Passes the activity so each row can call the private renderFavoriteItem and
                    // use the activity as the context for navigation.
                    addFavoriteItems(list, this@LorveRoCollectActivity, this)
                }
            }
        }
    }

    override fun isStatusBarEnabled(): Boolean = true

    @Composable
    private fun renderFavoriteItem(
        item: NameFavoriteItem,
        onAnalysisClick: () -> Unit,
        onRemoveClick: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The whole row opens the analysis, but the remove icon inside it has its own
            // clickable, which takes taps on the icon so they do not also open the analysis.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .click { onAnalysisClick() }
                    .padding(vertical = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the name tiles all the width left after the 26dp icon, which
                // pushes the icon to the row's end.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // One 45dp tile per Char of fullName; a three-character name takes 3 × 45 + 2
                    // × 10 = 155dp because of the 10dp spacing.
                    item.fullName.forEach { char ->
                        Box(
                            modifier = Modifier
                                .size(45.dp)
                                .paint(
                                    painter = painterResource(id = R.drawable.name_char_bg_yellow),
                                    contentScale = ContentScale.FillBounds,
                                ),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = char.toString(),
                                fontSize = 25.sp,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(id = BaseR.color.base_color_333),
                            )
                        }
                    }
                }

                // The click handler is applied before padding, so the whole 26dp square responds
                // to taps while the image itself is drawn in the 22dp area inside the 2dp inset.
                Image(
                    modifier = Modifier
                        .size(26.dp)
                        .clickable { onRemoveClick() }
                        .padding(2.dp),
                    painter = painterResource(id = R.drawable.name_icon_collect_checked),
                    contentDescription = "",
                )
            }

            // Drawn under every row, including the last one.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFEADFCC),
            )
        }
    }

    companion object {
        /**
         * Builds one lazy item per favorite, indexing into the list passed in from Content.
         */
        private fun LazyListScope.addFavoriteItems(
            list: List<NameFavoriteItem>,
            activity: LorveRoCollectActivity,
            scope: LazyListScope,
        ) {
            val size = list.size

            // After a removal, loadFavorites stores a new list in favorites, Content recomposes
            // with it, and the items are rebuilt with the new size, so an index never refers to
            // the old list.
            scope.items(size) { index ->
                val item = list[index]

                // Removal uses item.fullName as the key, then re-reads the whole list from the
                // store instead of editing the shown list, and then shows the removed toast.
                activity.renderFavoriteItem(
                    item = item,
                    onAnalysisClick = {
                        NameNavigator.openAnalysis(
                            context = activity,
                            familyName = item.familyName,
                            givenName = item.givenName,
                            birthday = item.birthday,
                            gender = item.gender,
                        )
                    },
                    onRemoveClick = {
                        val store = NameFavoriteStore.getInstance()
                        store.removeFavorite(item.fullName)

                        activity.loadFavorites()

                        this@items.showToastRes(
                            R.string.lorvero_collect_removed,
                        )
                    },
                )
            }
        }
    }
}
