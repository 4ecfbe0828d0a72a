/*
 * Composes one row of the year-title list. It takes the first bean of the row, checks whether this
 * index is the shared selection, and draws a tab chip whose ItemClickHandler is remembered across
 * recompositions.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import com.wz.platform.elrevan.bean.ElreVanLiuNianXiangPiBean

class YearTitleListItem(
    private val items: List<List<ElreVanLiuNianXiangPiBean>>,
    private val fragment: ElreVanFortuneYearFragment,
    private val onClickItem:(Int) -> Unit,
    private val selectedItemIndex: MutableIntState
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val isSelected = readSelectedIndexOf(selectedItemIndex) == index
        // Each row must hold at least one bean, or item[0] throws.
        val top = item[0].top
        // The index, the callback and the selection flag serve as remember keys, so the handler is
        // rebuilt only when one of them changes.
        val currentIndex = index
        val currentOnClickItem = onClickItem
        val currentIsSelected = isSelected
        with(fragment) {
            top.renderTabChipFor(isSelected, remember(currentIsSelected, currentIndex, currentOnClickItem) {
                ItemClickHandler(currentIsSelected, currentIndex, currentOnClickItem, selectedItemIndex)
            })
        }
    }
}
