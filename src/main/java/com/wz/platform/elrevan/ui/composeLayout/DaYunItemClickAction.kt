package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.runtime.MutableIntState
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

/**
 * Click handler for a da-yun item. It toggles the selection and always clears the year, month, day
 * and hour selection indices.
 */
internal class DaYunItemClickAction(
    private val index: Int,
    private val bean: SanHeDaYunBean,
    private val onSelectChange: (Int, Int, Int, Int, Int, Int) -> Unit,
    private val daXianSelectedIndex: MutableIntState,
    private val currentDaXianValue: MutableIntState,
    private val currentLiuNianValue: MutableIntState,
    private val currentLiuYueValue: MutableIntState,
    private val currentLiuRiValue: MutableIntState,
    private val currentLiuShiValue: MutableIntState,
    private val liuNianSelectedIndex: MutableIntState,
    private val liuYueSelectedIndex: MutableIntState,
    private val liuRiSelectedIndex: MutableIntState,
    private val liuShiSelectedIndex: MutableIntState,
    private val currentPanType: MutableIntState
) : () -> Unit {
    fun applyDaYunSelection() {
        // A second tap on the selected item deselects it and zeroes every dependent current value.
        if (getDaXianSelectedIndex(daXianSelectedIndex) == index) {
            setDaXianSelectedIndex(daXianSelectedIndex, -1)
            setCurrentDaXianValue(currentDaXianValue, 0)
            setCurrentLiuNianValue(currentLiuNianValue, 0)
            setCurrentLiuYueValue(currentLiuYueValue, 0)
            setCurrentLiuRiValue(currentLiuRiValue, 0)
            setCurrentLiuShiValue(currentLiuShiValue, 0)
        } else {
            setDaXianSelectedIndex(daXianSelectedIndex, index)
            // The stored value is bean.index, not the list position index.
            setCurrentDaXianValue(currentDaXianValue, bean.index)
        }
        // These reset in both branches.
        setLiuNianSelectedIndex(liuNianSelectedIndex, -1)
        setLiuYueSelectedIndex(liuYueSelectedIndex, -1)
        setLiuRiSelectedIndex(liuRiSelectedIndex, -1)
        setLiuShiSelectedIndex(liuShiSelectedIndex, -1)

        // This is resolved after the resets, so only the da-yun index can still be selected here.
        setCurrentPanType(
            currentPanType,
            resolvePanType(
                getDaXianSelectedIndex(daXianSelectedIndex),
                getLiuNianSelectedIndex(liuNianSelectedIndex),
                getLiuYueSelectedIndex(liuYueSelectedIndex),
                getLiuRiSelectedIndex(liuRiSelectedIndex),
                getLiuShiSelectedIndex(liuShiSelectedIndex)
            )
        )

        // The callback receives the state as it stands after all the updates above.
        onSelectChange.invoke(
            getCurrentPanType(currentPanType),
            getCurrentDaXianValue(currentDaXianValue),
            getCurrentLiuNianValue(currentLiuNianValue),
            getCurrentLiuYueValue(currentLiuYueValue),
            getCurrentLiuRiValue(currentLiuRiValue),
            getCurrentLiuShiValue(currentLiuShiValue)
        )
    }

    override fun invoke() {
        applyDaYunSelection()
    }
}
