package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

/**
 * Click handler for one day cell. It uses the same toggle rule and the same -1 and 0 conventions
 * as the month handler.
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
) : () -> Unit {
    // Toggles the day selection, falls back to the first month if none is chosen and clears the hour selection.
    fun applySelection() {
        // Deselecting a day leaves the month untouched; only selecting a day can change it.
        if (getLiuRiSelectedIndex(liuRiSelectedIndex) == index) {
            setLiuRiSelectedIndex(liuRiSelectedIndex, -1)
            setCurrentLiuRiValue(currentLiuRiValue, 0)
        } else {
            setLiuRiSelectedIndex(liuRiSelectedIndex, index)
            setCurrentLiuRiValue(currentLiuRiValue, bean.index)
            // A day needs a month above it, so with no month chosen the first one (position 0) is
            // selected.
            if (getLiuYueSelectedIndex(liuYueSelectedIndex) == -1) {
                setLiuYueSelectedIndex(liuYueSelectedIndex, 0)
            }
        }
        // The hour sits below the day, so it is cleared even when the day is only deselected.
        setLiuShiSelectedIndex(liuShiSelectedIndex, -1)
        setCurrentLiuShiValue(currentLiuShiValue, 0)
        // This must follow every index update above, including the month fallback.
        setCurrentPanType(
            currentPanType,
            computePanType(
                getDaXianSelectedIndex(daXianSelectedIndex),
                getLiuNianSelectedIndex(liuNianSelectedIndex),
                getLiuYueSelectedIndex(liuYueSelectedIndex),
                getLiuRiSelectedIndex(liuRiSelectedIndex),
                getLiuShiSelectedIndex(liuShiSelectedIndex),
            )
        )
        onSelectChange.invoke(
            getCurrentPanType(currentPanType),
            getCurrentDaXianValue(currentDaXianValue),
            getCurrentLiuNianValue(currentLiuNianValue),
            getCurrentLiuYueValue(currentLiuYueValue),
            getCurrentLiuRiValue(currentLiuRiValue),
            getCurrentLiuShiValue(currentLiuShiValue),
        )
    }

    override fun invoke() { applySelection() }
}
