/*
 * Click callback for a year-title list chip that updates the shared selection and then reports the
 * clicked index.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.runtime.MutableIntState

internal class ItemClickHandler(
    private val expanded: Boolean,
    private val index: Int,
    private val onClickItem: (Int) -> Unit,
    private val selectedItemIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // For example, at index 3 an expanded chip writes -1 and a collapsed one writes 3;
        // onClickItem gets 3 either way.
        writeSelectedIndexOf(selectedItemIndex, if (expanded) -1 else index)
        onClickItem(index)
    }
}
