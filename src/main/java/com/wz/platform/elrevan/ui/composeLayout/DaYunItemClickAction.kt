/*
 * Click handler for one row of the DaXian list that toggles that row's selection and clears every
 * finer level's selection, then recomputes the pan type and reports all six current values through
 * onSelectChange. All state lives in MutableIntState holders the caller passes in, so the caller's
 * other handlers see each write. Implementing () -> Unit lets an instance be passed straight where
 * a click lambda is expected.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.runtime.MutableIntState
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

/**
 * index is this row's list position and is compared with daXianSelectedIndex, while bean.index is
 * the value stored in currentDaXianValue.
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
        // Tapping the already selected row deselects it: the index becomes -1 and all five current
        // values return to 0.
        if (daXianSelectedIndex.getDaXianSelectedIndex() == index) {
            daXianSelectedIndex.setDaXianSelectedIndex(-1)
            currentDaXianValue.setCurrentDaXianValue(0)
            currentLiuNianValue.setCurrentLiuNianValue(0)
            currentLiuYueValue.setCurrentLiuYueValue(0)
            currentLiuRiValue.setCurrentLiuRiValue(0)
            currentLiuShiValue.setCurrentLiuShiValue(0)
        } else {
            // Selecting a new row leaves the LiuNian to LiuShi current values as they were; only
            // their selected indices are cleared below.
            daXianSelectedIndex.setDaXianSelectedIndex(index)
            currentDaXianValue.setCurrentDaXianValue(bean.index)
        }
        // Both branches clear the finer selections, so the pan type depends on the DaXian index
        // alone.
        liuNianSelectedIndex.setLiuNianSelectedIndex(-1)
        liuYueSelectedIndex.setLiuYueSelectedIndex(-1)
        liuRiSelectedIndex.setLiuRiSelectedIndex(-1)
        liuShiSelectedIndex.setLiuShiSelectedIndex(-1)

        // This must follow the resets above, because calculatePanType reads the indices just
        // written.
        currentPanType.setPanType(calculatePanType(
                daXianSelectedIndex.getDaXianSelectedIndex(),
                liuNianSelectedIndex.getLiuNianSelectedIndex(),
                liuYueSelectedIndex.getLiuYueSelectedIndex(),
                liuRiSelectedIndex.getLiuRiSelectedIndex(),
                liuShiSelectedIndex.getLiuShiSelectedIndex()
            )
        )

        // Values are read back after every write, so the callback sees the final state of this
        // click.
        onSelectChange.invoke(
            currentPanType.getCurrentPanType(),
            currentDaXianValue.getCurrentDaXianValue(),
            currentLiuNianValue.getCurrentLiuNianValue(),
            currentLiuYueValue.getCurrentLiuYueValue(),
            currentLiuRiValue.getCurrentLiuRiValue(),
            currentLiuShiValue.getCurrentLiuShiValue()
        )
    }

    override fun invoke() {
        applyDaYunSelection()
    }
}
