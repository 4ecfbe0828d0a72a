/*
 * Handles a tap on one month entry: it toggles the month selection in Compose int states that it
 * shares with the day and hour actions. It resets the day and hour to none whatever the tap did.
 * It then recomputes the pan type and reports the result through onSelectChange.
 */
package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

/**
 * index is the list position compared with the selected month, while bean.index is the value
 * stored when this month is chosen.
 */
internal class LiuYueSelectAction(
    private val index:                   Int,
    private val bean:                    SanHeSingleTimeInfoBean,
    private val onSelectChange:          (Int, Int, Int, Int, Int, Int) -> Unit,
    private val liuYueSelectedIndex:     androidx.compose.runtime.MutableIntState,
    private val currentLiuYueValue:      androidx.compose.runtime.MutableIntState,
    private val liuRiSelectedIndex:      androidx.compose.runtime.MutableIntState,
    private val liuShiSelectedIndex:     androidx.compose.runtime.MutableIntState,
    private val currentLiuRiValue:       androidx.compose.runtime.MutableIntState,
    private val currentLiuShiValue:      androidx.compose.runtime.MutableIntState,
    private val daXianSelectedIndex:     androidx.compose.runtime.MutableIntState,
    private val liuNianSelectedIndex:    androidx.compose.runtime.MutableIntState,
    private val currentPanType:          androidx.compose.runtime.MutableIntState,
    private val currentDaXianValue:      androidx.compose.runtime.MutableIntState,
    private val currentLiuNianValue:     androidx.compose.runtime.MutableIntState,
) : () -> Unit {
    // Toggles the month selection and clears the day and hour selection.
    fun applySelection() {
        // For example, with month 4 selected, tapping entry 4 clears it to -1 and value 0, while
        // tapping entry 1 selects 1 with its bean.index.
        if (liuYueSelectedIndex.getLiuYueSelectedIndex() == index) {
            liuYueSelectedIndex.setLiuYueSelectedIndex(-1)
            currentLiuYueValue.setCurrentLiuYueValue(0)
        } else {
            liuYueSelectedIndex.setLiuYueSelectedIndex(index)
            currentLiuYueValue.setCurrentLiuYueValue(bean.index)
        }
        // Days and hours sit under the month, so both drop to none on every month tap, a reselect
        // or deselect included.
        liuRiSelectedIndex.setLiuRiSelectedIndex(-1)
        liuShiSelectedIndex.setLiuShiSelectedIndex(-1)
        currentLiuRiValue.setCurrentLiuRiValue(0)
        currentLiuShiValue.setCurrentLiuShiValue(0)
        // Must follow the resets so that calculatePanType sees the day and hour as -1.
        currentPanType.setPanType(calculatePanType(
                daXianSelectedIndex.getDaXianSelectedIndex(),
                liuNianSelectedIndex.getLiuNianSelectedIndex(),
                liuYueSelectedIndex.getLiuYueSelectedIndex(),
                liuRiSelectedIndex.getLiuRiSelectedIndex(),
                liuShiSelectedIndex.getLiuShiSelectedIndex(),
            )
        )
        // The DaXian and LiuNian values pass through unchanged.
        onSelectChange.invoke(
            currentPanType.getCurrentPanType(),
            currentDaXianValue.getCurrentDaXianValue(),
            currentLiuNianValue.getCurrentLiuNianValue(),
            currentLiuYueValue.getCurrentLiuYueValue(),
            currentLiuRiValue.getCurrentLiuRiValue(),
            currentLiuShiValue.getCurrentLiuShiValue(),
        )
    }

    override fun invoke() { applySelection() }
}
