/*
 * Implements a lazy list's item-content lambda as a class. For each index it looks up the item,
 * casts it and passes it to one of two row widgets. Callbacks tied to the fragment go with the
 * item, and isCanShowContent passes through unchanged.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.wz.platform.elrevan.config.ElreVanMingPanDetailWithVipState
import com.wz.platform.elrevan.ui.composeLayout.mingShuWidget
import com.wz.platform.elrevan.ui.composeLayout.mingShuWidgetWithActions

/**
 * Draws one list row; every item must be a ElreVanMingPanDetailWithVipState or the cast throws.
 */
internal class InitViewItemContent(
    private val items: List<*>,
    private val isCanShowContent: Boolean,
    private val fragment: ElreVanMingShuFragment
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * The lazy list calls this for each index it composes; an index outside items makes the list
     * lookup throw.
     */
    @Composable
    override operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        (items[index] as ElreVanMingPanDetailWithVipState).let {
            // The item at index 12 uses the widget variant with two actions
            if (index == 12) {
                // Row 12 gets both an InvokeAction and an OpenContact callback, each built around
                // the same fragment.
                mingShuWidgetWithActions(
                    it, isCanShowContent,
                    ElreVanMingShuFragment.InvokeAction(fragment),
                    ElreVanMingShuFragment.OpenContact(fragment)
                )
            } else {
                // Every other index, such as 0 or 13, gets only the InvokeAction2 callback.
                mingShuWidget(
                    it, isCanShowContent,
                    ElreVanMingShuFragment.InvokeAction2(fragment)
                )
            }
        }
    }

}
