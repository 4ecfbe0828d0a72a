/*
 * Composes one cell of the year-title grid. It takes the first bean of the row, checks whether
 * this index is the shared selection, and draws a tab chip whose click is a YearTitleItemClick
 * carrying the expand, scroll and selection callbacks.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.wz.platform.elrevan.bean.ElreVanLiuNianXiangPiBean
import kotlinx.coroutines.CoroutineScope

class YearTitleGridItem(
    private val items: List<List<ElreVanLiuNianXiangPiBean>>,
    private val fragment: ElreVanFortuneYearFragment,
    private val selectedItemIndex: MutableIntState,
    private val onExpandChange: () -> Unit,
    private val onClickItem:(Int) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        val isSelected = readSelectedIndexOf(selectedItemIndex) == index
        // item[0] needs every row to be non-empty; an empty row throws IndexOutOfBoundsException.
        val top = item[0].top
        // renderTabChipFor is called inside with(fragment), which supplies the fragment as the
        // receiver that extension needs.
        with(fragment) {
            // A new click object is built on each composition, unlike the remembered handler in
            // the list item.
            top.renderTabChipFor(isSelected, YearTitleItemClick(isSelected, index, onExpandChange, onClickItem, coroutineScope, selectedItemIndex, listState))
        }
    }
}
