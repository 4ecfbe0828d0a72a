/*
 * Handles a tap on one hour entry: it toggles the hour selection in Compose int states that it
 * shares with the month and day actions. On a select, it fills any missing month and day with
 * position 0. It then recomputes the pan type and reports the result through onSelectChange.
 * Unlike the month and day actions, it clears no other level, and a deselect leaves month and day
 * as they are.
 */
package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

/**
 * firstLiuYueValue and firstLiuRiValue are the values stored when the month or the day falls back
 * to position 0.
 */
internal class LiuShiSelectAction(
    private val index:                   Int,
    private val bean:                    SanHeSingleTimeInfoBean,
    private val onSelectChange:          (Int, Int, Int, Int, Int, Int) -> Unit,
    private val liuShiSelectedIndex:     androidx.compose.runtime.MutableIntState,
    private val currentLiuShiValue:      androidx.compose.runtime.MutableIntState,
    private val liuYueSelectedIndex:     androidx.compose.runtime.MutableIntState,
    private val liuRiSelectedIndex:      androidx.compose.runtime.MutableIntState,
    private val daXianSelectedIndex:     androidx.compose.runtime.MutableIntState,
    private val liuNianSelectedIndex:    androidx.compose.runtime.MutableIntState,
    private val currentPanType:          androidx.compose.runtime.MutableIntState,
    private val currentDaXianValue:      androidx.compose.runtime.MutableIntState,
    private val currentLiuNianValue:     androidx.compose.runtime.MutableIntState,
    private val currentLiuYueValue:      androidx.compose.runtime.MutableIntState,
    private val currentLiuRiValue:       androidx.compose.runtime.MutableIntState,
    private val firstLiuYueValue:        Int,
    private val firstLiuRiValue:         Int,
) : () -> Unit {
    // Toggles the hour selection and falls back to the first month and day if none is chosen.
    fun applySelection() {
        // For example, with hour 2 selected, tapping entry 2 resets it to -1 and value 0, while
        // tapping entry 7 selects 7 with its bean.index.
        if (liuShiSelectedIndex.getLiuShiSelectedIndex() == index) {
            liuShiSelectedIndex.setLiuShiSelectedIndex(-1)
            currentLiuShiValue.setCurrentLiuShiValue(0)
        } else {
            liuShiSelectedIndex.setLiuShiSelectedIndex(index)
            currentLiuShiValue.setCurrentLiuShiValue(bean.index)
            // An hour needs both a month and a day, so each missing one falls back to position 0,
            // with its value.
            if (liuYueSelectedIndex.getLiuYueSelectedIndex() == -1) {
                liuYueSelectedIndex.setLiuYueSelectedIndex(0)
                currentLiuYueValue.setCurrentLiuYueValue(firstLiuYueValue)
            }
            // Starting from nothing chosen, one tap leaves month 0, day 0 and this hour all
            // selected.
            if (liuRiSelectedIndex.getLiuRiSelectedIndex() == -1) {
                liuRiSelectedIndex.setLiuRiSelectedIndex(0)
                currentLiuRiValue.setCurrentLiuRiValue(firstLiuRiValue)
            }
        }
        // Runs after every fallback so that calculatePanType sees the month and day filled in.
        currentPanType.setPanType(calculatePanType(
                daXianSelectedIndex.getDaXianSelectedIndex(),
                liuNianSelectedIndex.getLiuNianSelectedIndex(),
                liuYueSelectedIndex.getLiuYueSelectedIndex(),
                liuRiSelectedIndex.getLiuRiSelectedIndex(),
                liuShiSelectedIndex.getLiuShiSelectedIndex(),
            )
        )
        // Uses the same argument order as the other actions: pan type, DaXian, LiuNian, LiuYue,
        // LiuRi, LiuShi.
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
