/*
 * Draws one menu entry of a lazy list as a pill through the fragment, toggles the shared selected
 * index when the entry is clicked, and reports the clicked index.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

import com.wz.platform.elrevan.config.ElreVanMingPanDetailWithVipState

/**
 * 菜单列表中的单项：点击已选中项时取消选中，否则选中该项，并回调索引
 * @param items 菜单子项列表
 */
class MingShuMenuItemContent(
    private val items: List<ElreVanMingPanDetailWithVipState>,
    private val fragment: ElreVanMingShuFragment,
    private val onClickItem: (Int) -> Unit,
    private val selectedItemIndex: MutableIntState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The value -1 means no entry is selected, so it never matches a valid index.
        val isSelected = selectedItemIndex.value == index

        fragment.renderPayPill(item.elreVanMingPanDetailBean.title, isSelected) {
            // Clicking the selected entry clears the selection. Clicking another entry, for
            // example 2 while 0 is selected, sets the index to 2. onClickItem receives the index
            // in both cases.
            selectedItemIndex.value = if (isSelected) -1 else index
            onClickItem(index)
        }

    }
}
