/*
 * Shows a centred popup with up to twelve entries from dataList as a three-column grid of tiles.
 * When the list has more than twelve entries, a wide extra tile sits below the grid, and a close
 * icon sits under the white card. Content lays out the card, buildGridItems turns each entry into
 * a drawGridItem tile, and ItemClickHandler carries each tile's index back to clickItemCallback.
 * Choosing a tile or the extra tile reports an index and then dismisses the popup, while the close
 * icon only dismisses it.
 */
package com.wz.platform.elrevan.ui.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ext.debouncedClickable
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.config.ElreVanMingPanDetailWithVipState
import oms.mmc.compose.fast.ext.click

/**
 * isVip applies to every tile and is used only to decide whether free flags are drawn. Each
 * entry's isNeedVip is read per tile.
 */
class ElreVanMingShuItemSelectDialog(
    context: Context,
    private val isVip: Boolean,
    private val dataList: List<ElreVanMingPanDetailWithVipState>,
    private val clickItemCallback: (Int) -> Unit,
) : CCenterPopupView(context) {

    /**
     * Binds one list index at construction, and invoke reports that captured index whatever
     * argument it receives. With index 4, a click passing any value reports 4.
     */
    private class ItemClickHandler(
        private val dialog: ElreVanMingShuItemSelectDialog,
        private val index: Int
    ) : Function1<Int, Unit> {
        override fun invoke(gridIndex: Int) {
            dialog.clickItemCallback.invoke(index)
            // The callback runs before dismiss, so it is called while the popup is still showing.
            dialog.dismiss()
        }

        fun onItemClick(gridIndex: Int) {
            invoke(gridIndex)
        }
    }

    @Composable
    override fun Content() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Column(
                modifier = Modifier
                    .width(310.dp)
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .padding(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((70 * 4 + 10 * 3).dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                    content = { buildGridItems() }
                )

                // The extra tile appears only when more than twelve entries exist, and it reports
                // index 12 however many entries lie beyond the grid.
                if (dataList.size > 12) {
                    Box(
                        Modifier
                            .padding(top = 15.dp)
                            .fillMaxWidth()
                            .height(65.dp)
                            .paint(
                                painterResource(id = R.drawable.zw_mingshu_gong_select_item_dashi),
                                contentScale = ContentScale.FillBounds,
                            )
                            .click { onDashiClick() }
                    ) {
                        Text(
                            text = stringResource(id = R.string.mingshu_dashizengyan),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // The close icon dismisses the popup without calling clickItemCallback.
            Image(
                painter = painterResource(id = R.drawable.zw_common_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(27.dp)
                    .click { onCloseClick() }
            )

        }
    }

    private fun LazyGridScope.buildGridItems() {
        itemsIndexed(dataList) { index, state ->
            if (index < 12) {
                drawGridItem(
                    state.elreVanMingPanDetailBean.title,
                    !state.isNeedVip,
                    index,
                    ItemClickHandler(this@ElreVanMingShuItemSelectDialog, index)
                )
            }
        }
    }

    // The extra entry below the grid is reported as index 12
    private fun onDashiClick() {
        // This reports a fixed 12 rather than the size of dataList.
        clickItemCallback.invoke(12)
        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

    @Composable
    private fun drawGridItem(title: String, isFree: Boolean, index: Int, onClick: (Int) -> Unit) {
        // The label is the first two characters over the last two. "ABCDEF" gives "AB\nEF", "ABC"
        // gives "AB\nBC", and a one-character title appears on both lines.
        val s1 = title.take(2)
        val s2 = title.takeLast(2)
        val showText = "$s1\n$s2"

        // The outer 70dp box leaves a 5dp top margin above the tile, so the free flag aligned at
        // TopStart overlaps the tile's upper edge.
        Box(
            Modifier
                .fillMaxWidth()
                .height(70.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
                    .height(65.dp)
                    .paint(
                        painterResource(id = R.drawable.zw_mingshu_gong_select_item_bg),
                        contentScale = ContentScale.FillBounds,
                    )
                    .debouncedClickable { onClick(index) }
            ) {
                Text(
                    text = showText,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // The free flag is drawn only for a non-VIP user on an entry whose isNeedVip is false,
            // so VIP users never see it.
            if (!isVip && isFree) {
                Image(
                    painter = painterResource(id = R.drawable.zw_mingshu_gong_select_item_free_flag),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .width(47.dp),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}
