/*
 * Toggles one DaXian row on click and resets the LiuNian, LiuYue, LiuRi and LiuShi selections. It
 * then derives the pan type from the selected indices and passes it to onSelectChange with the
 * five current values. The caller owns all the state, passed in as MutableIntState holders, and an
 * instance can serve directly as a () -> Unit click lambda.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.runtime.MutableIntState
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

/**
 * The row position index drives selection, and bean.index is the value recorded for it.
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
        // A second tap on the selected row clears it: index -1 and every current value 0, e.g.
        // selected 3, tap row 3, selection becomes -1.
        if (daXianSelectedIndex.getDaXianSelectedIndex() == index) {
            daXianSelectedIndex.setDaXianSelectedIndex(-1)
            currentDaXianValue.setCurrentDaXianValue(0)
            currentLiuNianValue.setCurrentLiuNianValue(0)
            currentLiuYueValue.setCurrentLiuYueValue(0)
            currentLiuRiValue.setCurrentLiuRiValue(0)
            currentLiuShiValue.setCurrentLiuShiValue(0)
        } else {
            // Choosing another row does not zero the finer current values, only their selected
            // indices below.
            daXianSelectedIndex.setDaXianSelectedIndex(index)
            currentDaXianValue.setCurrentDaXianValue(bean.index)
        }
        // These run in both branches, so no finer level stays selected after a DaXian click.
        liuNianSelectedIndex.setLiuNianSelectedIndex(-1)
        liuYueSelectedIndex.setLiuYueSelectedIndex(-1)
        liuRiSelectedIndex.setLiuRiSelectedIndex(-1)
        liuShiSelectedIndex.setLiuShiSelectedIndex(-1)

        // The pan type is recomputed only after the indices it reads have been updated.
        currentPanType.setPanType(calculatePanType(
                daXianSelectedIndex.getDaXianSelectedIndex(),
                liuNianSelectedIndex.getLiuNianSelectedIndex(),
                liuYueSelectedIndex.getLiuYueSelectedIndex(),
                liuRiSelectedIndex.getLiuRiSelectedIndex(),
                liuShiSelectedIndex.getLiuShiSelectedIndex()
            )
        )

        // The six arguments are read after all writes, in the order pan type, DaXian, LiuNian,
        // LiuYue, LiuRi, LiuShi.
        onSelectChange.invoke(
            currentPanType.getCurrentPanType(),
            currentDaXianValue.getCurrentDaXianValue(),
            currentLiuNianValue.getCurrentLiuNianValue(),
            currentLiuYueValue.getCurrentLiuYueValue(),
            currentLiuRiValue.getCurrentLiuRiValue(),
            currentLiuShiValue.getCurrentLiuShiValue()
        )
    }

    /**
     * Lets the instance be used wherever a no-argument click callback is required.
     */
    override fun invoke() {
        applyDaYunSelectionAlt()
    }
}
