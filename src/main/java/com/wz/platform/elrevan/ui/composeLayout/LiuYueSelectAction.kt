package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

/**
 * Click handler for one month cell. As a () -> Unit it can be passed straight in as a row action.
 * In every selected-index state, -1 means nothing is chosen, and 0 is the matching cleared value.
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
        // Tapping the selected month again deselects it. Tapping another month selects it and
        // stores the list position as the index and bean.index as the value.
        if (getLiuYueSelectedIndex(liuYueSelectedIndex) == index) {
            setLiuYueSelectedIndex(liuYueSelectedIndex, -1)
            setCurrentLiuYueValue(currentLiuYueValue, 0)
        } else {
            setLiuYueSelectedIndex(liuYueSelectedIndex, index)
            setCurrentLiuYueValue(currentLiuYueValue, bean.index)
        }
        // Day and hour sit below the month, so both are reset whichever branch ran.
        setLiuRiSelectedIndex(liuRiSelectedIndex, -1)
        setLiuShiSelectedIndex(liuShiSelectedIndex, -1)
        setCurrentLiuRiValue(currentLiuRiValue, 0)
        setCurrentLiuShiValue(currentLiuShiValue, 0)
        // Computed only after every index above is updated, so it sees the new selection.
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
        // The arguments are read back from state, so the listener gets the pan type just set.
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
