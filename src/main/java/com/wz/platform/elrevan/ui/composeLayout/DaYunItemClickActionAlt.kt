package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.runtime.MutableIntState
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

/**
 * Same toggle logic as DaYunItemClickAction. Deselecting zeroes all values, and the lower
 * selection indices are always reset to -1.
 */
internal class DaYunItemClickActionAlt(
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
    fun applyDaYunSelectionAlt() {
        // Re-clicking the selected item clears it. The da-yun, year, month, day and hour values
        // return to 0.
        if (getDaXianSelectedIndex(daXianSelectedIndex) == index) {
            setDaXianSelectedIndex(daXianSelectedIndex, -1)
            setCurrentDaXianValue(currentDaXianValue, 0)
            setCurrentLiuNianValue(currentLiuNianValue, 0)
            setCurrentLiuYueValue(currentLiuYueValue, 0)
            setCurrentLiuRiValue(currentLiuRiValue, 0)
            setCurrentLiuShiValue(currentLiuShiValue, 0)
        } else {
            setDaXianSelectedIndex(daXianSelectedIndex, index)
            // bean.index is stored as the value. The constructor index is used only to track the
            // selection.
            setCurrentDaXianValue(currentDaXianValue, bean.index)
        }
        // Every lower-level index becomes -1 whichever branch ran.
        setLiuNianSelectedIndex(liuNianSelectedIndex, -1)
        setLiuYueSelectedIndex(liuYueSelectedIndex, -1)
        setLiuRiSelectedIndex(liuRiSelectedIndex, -1)
        setLiuShiSelectedIndex(liuShiSelectedIndex, -1)

        // The order matters: the pan type must be computed from the indices after the resets.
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

        // Listeners get the pan type and values after the update.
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
        applyDaYunSelectionAlt()
    }
}
