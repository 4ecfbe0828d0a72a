/*
 * Handles a tap on one day entry: it toggles the day selection in Compose int states that it
 * shares with the month and hour actions. It keeps a month selected whenever a day is selected,
 * and it clears the hour. It then recomputes the pan type and reports the result through
 * onSelectChange. An index of -1 means nothing is chosen and is paired with a value of 0.
 */
package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

/**
 * index is the list position compared with the selected index, while bean.index is the value
 * stored when this entry is chosen.
 */
internal class LiuRiSelectAction(
    private val index:                   Int,
    private val bean:                    SanHeSingleTimeInfoBean,
    private val onSelectChange:          (Int, Int, Int, Int, Int, Int) -> Unit,
    private val liuRiSelectedIndex:      androidx.compose.runtime.MutableIntState,
    private val currentLiuRiValue:       androidx.compose.runtime.MutableIntState,
    private val liuYueSelectedIndex:     androidx.compose.runtime.MutableIntState,
    private val liuShiSelectedIndex:     androidx.compose.runtime.MutableIntState,
    private val currentLiuShiValue:      androidx.compose.runtime.MutableIntState,
    private val daXianSelectedIndex:     androidx.compose.runtime.MutableIntState,
    private val liuNianSelectedIndex:    androidx.compose.runtime.MutableIntState,
    private val currentPanType:          androidx.compose.runtime.MutableIntState,
    private val currentDaXianValue:      androidx.compose.runtime.MutableIntState,
    private val currentLiuNianValue:     androidx.compose.runtime.MutableIntState,
    private val currentLiuYueValue:      androidx.compose.runtime.MutableIntState,
    private val firstLiuYueValue:        Int,
) : () -> Unit {
    // Toggles the day selection, falls back to the first month if none is chosen and clears the hour selection.
    fun applySelection() {
        // For example, with day 3 selected, a tap on entry 3 clears it to -1 and value 0, while a
        // tap on entry 5 selects 5 and stores its bean.index.
        if (liuRiSelectedIndex.getLiuRiSelectedIndex() == index) {
            liuRiSelectedIndex.setLiuRiSelectedIndex(-1)
            currentLiuRiValue.setCurrentLiuRiValue(0)
        } else {
            liuRiSelectedIndex.setLiuRiSelectedIndex(index)
            currentLiuRiValue.setCurrentLiuRiValue(bean.index)
            // A day needs a month above it, so with no month chosen the first one (position 0) is
            // selected, with its value.
            if (liuYueSelectedIndex.getLiuYueSelectedIndex() == -1) {
                liuYueSelectedIndex.setLiuYueSelectedIndex(0)
                currentLiuYueValue.setCurrentLiuYueValue(firstLiuYueValue)
            }
        }
        // Hours depend on the day, so any day change, a deselect included, resets the hour to
        // none.
        liuShiSelectedIndex.setLiuShiSelectedIndex(-1)
        currentLiuShiValue.setCurrentLiuShiValue(0)
        // Must follow the index updates so that calculatePanType sees the new positions.
        currentPanType.setPanType(calculatePanType(
                daXianSelectedIndex.getDaXianSelectedIndex(),
                liuNianSelectedIndex.getLiuNianSelectedIndex(),
                liuYueSelectedIndex.getLiuYueSelectedIndex(),
                liuRiSelectedIndex.getLiuRiSelectedIndex(),
                liuShiSelectedIndex.getLiuShiSelectedIndex(),
            )
        )
        // The argument order is pan type, DaXian, LiuNian, LiuYue, LiuRi, LiuShi, and the DaXian
        // and LiuNian values pass through unchanged.
        onSelectChange.invoke(
            currentPanType.getCurrentPanType(),
            currentDaXianValue.getCurrentDaXianValue(),
            currentLiuNianValue.getCurrentLiuNianValue(),
            currentLiuYueValue.getCurrentLiuYueValue(),
            currentLiuRiValue.getCurrentLiuRiValue(),
            currentLiuShiValue.getCurrentLiuShiValue(),
        )
    }

    /**
     * Makes the instance usable as a plain click callback.
     */
    override fun invoke() { applySelection() }
}
