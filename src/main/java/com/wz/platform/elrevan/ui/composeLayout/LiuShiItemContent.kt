/*
 * Renders one hour entry of a lazy list: it reads the bean at the given position, shows its name
 * through LiuShiItem and marks it selected when its position equals the shared hour index. It
 * attaches a LiuShiSelectAction built from the same shared states. Each call builds a fresh
 * action, so the action works on the states this content was constructed with.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

/**
 * Holds the hour list and every Compose state the hour action reads or writes; firstLiuYueValue
 * and firstLiuRiValue are passed on as the fallback month and day values.
 */
class LiuShiItemContent(
    private val items:               List<SanHeSingleTimeInfoBean>,
    private val liuShiSelectedIndex: MutableIntState,
    private val onSelectChange:      (Int, Int, Int, Int, Int, Int) -> Unit,
    private val currentLiuShiValue:  MutableIntState,
    private val liuYueSelectedIndex: MutableIntState,
    private val liuRiSelectedIndex:  MutableIntState,
    private val daXianSelectedIndex: MutableIntState,
    private val liuNianSelectedIndex:MutableIntState,
    private val currentPanType:      MutableIntState,
    private val currentDaXianValue:  MutableIntState,
    private val currentLiuNianValue: MutableIntState,
    private val currentLiuYueValue:  MutableIntState,
    private val currentLiuRiValue:   MutableIntState,
    private val firstLiuYueValue:    Int,
    private val firstLiuRiValue:     Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, because a position out of range throws from the list
        // lookup.
        val item = items[index]
        // isSelected compares list positions, not bean.index values.
        LiuShiItem(
            name       = item.name,
            isSelected = index == liuShiSelectedIndex.getLiuShiSelectedIndex(),
            action     = LiuShiSelectAction(
                index                = index,
                bean                 = item,
                onSelectChange       = onSelectChange,
                liuShiSelectedIndex  = liuShiSelectedIndex,
                currentLiuShiValue   = currentLiuShiValue,
                liuYueSelectedIndex  = liuYueSelectedIndex,
                liuRiSelectedIndex   = liuRiSelectedIndex,
                daXianSelectedIndex  = daXianSelectedIndex,
                liuNianSelectedIndex = liuNianSelectedIndex,
                currentPanType       = currentPanType,
                currentDaXianValue   = currentDaXianValue,
                currentLiuNianValue  = currentLiuNianValue,
                currentLiuYueValue   = currentLiuYueValue,
                currentLiuRiValue    = currentLiuRiValue,
                firstLiuYueValue     = firstLiuYueValue,
                firstLiuRiValue      = firstLiuRiValue,
            ),
        )
    }
}
