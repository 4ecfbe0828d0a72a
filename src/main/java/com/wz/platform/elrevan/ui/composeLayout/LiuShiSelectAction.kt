package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

/**
 * Click handler for one hour cell. Unlike the month and day handlers, it clears no other
 * selection.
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
) : () -> Unit {
    // Toggles the hour selection and falls back to the first month and day if none is chosen.
    fun applySelection() {
        // Deselecting the hour leaves the month and day as they are.
        if (getLiuShiSelectedIndex(liuShiSelectedIndex) == index) {
            setLiuShiSelectedIndex(liuShiSelectedIndex, -1)
            setCurrentLiuShiValue(currentLiuShiValue, 0)
        } else {
            setLiuShiSelectedIndex(liuShiSelectedIndex, index)
            setCurrentLiuShiValue(currentLiuShiValue, bean.index)
            // An hour needs both a month and a day, so each missing one falls back to position 0.
            if (getLiuYueSelectedIndex(liuYueSelectedIndex) == -1) {
                setLiuYueSelectedIndex(liuYueSelectedIndex, 0)
            }
            if (getLiuRiSelectedIndex(liuRiSelectedIndex) == -1) {
                setLiuRiSelectedIndex(liuRiSelectedIndex, 0)
            }
        }
        // Computed after the fallbacks, so the pan type reflects any month or day they selected.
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
        // Every argument is read back from state after all the updates above.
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
