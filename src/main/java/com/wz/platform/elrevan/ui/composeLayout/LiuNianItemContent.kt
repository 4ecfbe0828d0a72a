/*
 * Draws one LiuNian cell in a lazy list and handles its click. The cell text is the trimmed year
 * above the age text, and the first two age characters form a separate tip. A click toggles the
 * LiuNian selection and, when selecting, requests data for that year through onGetYearInfoData. It
 * clears every finer selection and value, recomputes the pan type from the five selected indices,
 * and reports the six current values to onSelectChange.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.velviria.elrevan.professionalpanlib.bean.SanHePanLiuNianInfoBean

internal class LiuNianItemContent(
    private val items: List<SanHePanLiuNianInfoBean>,
    private val onGetYearInfoData: (Int) -> Unit,
    private val onSelectChange: (Int, Int, Int, Int, Int, Int) -> Unit,
    private val liuNianSelectedIndex: MutableIntState,
    private val currentLiuNianValue: MutableIntState,
    private val liuYueSelectedIndex: MutableIntState,
    private val liuRiSelectedIndex: MutableIntState,
    private val liuShiSelectedIndex: MutableIntState,
    private val currentLiuYueValue: MutableIntState,
    private val currentLiuRiValue: MutableIntState,
    private val currentLiuShiValue: MutableIntState,
    private val daXianSelectedIndex: MutableIntState,
    private val currentPanType: MutableIntState,
    private val currentDaXianValue: MutableIntState
) {
    /**
     * index must be a valid position in items; scope is not used in the body.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        val panItem = items[index]
        // Year text without its trailing unit character
        val yearStr = panItem.year?.substring(0, panItem.year!!.lastIndex) ?: "0"
        // A non-null age must have at least two characters; the remainder goes in the cell text
        // and the first two become ageTip, e.g. "ab12" gives "12" and tip "ab".
        val ageText = panItem.age?.substring(2, panItem.age!!.length)
        // A null age leaves an empty second line under the year.
        val panInfo = "$yearStr\n${ageText ?: ""}"
        val ageTip = "${panItem.age?.substring(0, 2) ?: ""}"

        // Only the cell whose position equals liuNianSelectedIndex is drawn as selected.
        LiuNianItemCell(
            text = panInfo,
            ageTip = ageTip,
            selected = index == liuNianSelectedIndex.getLiuNianSelectedIndex(),
            onClick = {
                if (liuNianSelectedIndex.getLiuNianSelectedIndex() == index) {
                    // Deselecting sets the value to 0 and does not call onGetYearInfoData.
                    liuNianSelectedIndex.setLiuNianSelectedIndex(-1)
                    currentLiuNianValue.setCurrentLiuNianValue(0)
                } else {
                    // yearStr must parse as an integer here, or toInt throws. After either branch
                    // the LiuYue, LiuRi and LiuShi indices become -1 and their values 0, so the
                    // pan type reflects at most DaXian and LiuNian.
                    liuNianSelectedIndex.setLiuNianSelectedIndex(index)
                    onGetYearInfoData(yearStr.toInt())
                    currentLiuNianValue.setCurrentLiuNianValue(yearStr.toInt())
                }
                liuYueSelectedIndex.setLiuYueSelectedIndex(-1)
                liuRiSelectedIndex.setLiuRiSelectedIndex(-1)
                liuShiSelectedIndex.setLiuShiSelectedIndex(-1)
                currentLiuYueValue.setCurrentLiuYueValue(0)
                currentLiuRiValue.setCurrentLiuRiValue(0)
                currentLiuShiValue.setCurrentLiuShiValue(0)

                currentPanType.setPanType(calculatePanType(
                        daXianSelectedIndex.getDaXianSelectedIndex(),
                        liuNianSelectedIndex.getLiuNianSelectedIndex(),
                        liuYueSelectedIndex.getLiuYueSelectedIndex(),
                        liuRiSelectedIndex.getLiuRiSelectedIndex(),
                        liuShiSelectedIndex.getLiuShiSelectedIndex()
                    )
                )

                onSelectChange.invoke(

                    currentPanType.getCurrentPanType(),
                    currentDaXianValue.getCurrentDaXianValue(),
                    currentLiuNianValue.getCurrentLiuNianValue(),
                    currentLiuYueValue.getCurrentLiuYueValue(),
                    currentLiuRiValue.getCurrentLiuRiValue(),
                    currentLiuShiValue.getCurrentLiuShiValue()
                )
            }
        )
    }
}
