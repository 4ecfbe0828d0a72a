/*
 * Renders one month entry of a lazy list: it shows the bean's name and ganZhi through LiuYueItem
 * and marks the entry selected when its position equals the shared month index. It attaches a
 * LiuYueSelectAction wired to the same states. The month action only resets the day and hour, so
 * it needs no first-month or first-day fallback values.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

/**
 * Holds the month list plus every Compose state the month action reads or writes, all of them
 * shared with the day and hour lists.
 */
class LiuYueItemContent(
    private val items:               List<SanHeSingleTimeInfoBean>,
    private val liuYueSelectedIndex: MutableIntState,
    private val onSelectChange:      (Int, Int, Int, Int, Int, Int) -> Unit,
    private val currentLiuYueValue:  MutableIntState,
    private val liuRiSelectedIndex:  MutableIntState,
    private val liuShiSelectedIndex: MutableIntState,
    private val currentLiuRiValue:   MutableIntState,
    private val currentLiuShiValue:  MutableIntState,
    private val daXianSelectedIndex: MutableIntState,
    private val liuNianSelectedIndex:MutableIntState,
    private val currentPanType:      MutableIntState,
    private val currentDaXianValue:  MutableIntState,
    private val currentLiuNianValue: MutableIntState,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index falls outside items.
        val item = items[index]
        // name fills the parameter called index, and isSelected compares list positions rather
        // than bean.index values.
        LiuYueItem(
            index         = item.name,
            gangZhi       = item.ganZhi,
            isSelected    = index == liuYueSelectedIndex.getLiuYueSelectedIndex(),
            action        = LiuYueSelectAction(
                index               = index,
                bean                = item,
                onSelectChange      = onSelectChange,
                liuYueSelectedIndex = liuYueSelectedIndex,
                currentLiuYueValue  = currentLiuYueValue,
                liuRiSelectedIndex  = liuRiSelectedIndex,
                liuShiSelectedIndex = liuShiSelectedIndex,
                currentLiuRiValue   = currentLiuRiValue,
                currentLiuShiValue  = currentLiuShiValue,
                daXianSelectedIndex = daXianSelectedIndex,
                liuNianSelectedIndex= liuNianSelectedIndex,
                currentPanType      = currentPanType,
                currentDaXianValue  = currentDaXianValue,
                currentLiuNianValue = currentLiuNianValue,
            ),
        )
    }
}
