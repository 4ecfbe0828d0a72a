package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.velviria.elrevan.professionalpanlib.bean.SanHePanLiuNianInfoBean

/**
 * One year cell in the lazy list. A click toggles this year's selection, clears the month, day and
 * hour selections, then reports the new state.
 */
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
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        // index must be within items, or this throws.
        val panItem = items[index]
        // Year text without its trailing unit character
        val yearStr = panItem.year?.substring(0, panItem.year!!.lastIndex) ?: "0"
        // The first two characters of age become ageTip below, and the rest is shown under the
        // year. An age shorter than two characters throws here.
        val ageText = panItem.age?.substring(2, panItem.age!!.length)
        val panInfo = "$yearStr\n${ageText}"
        val ageTip = "${panItem.age?.substring(0, 2) ?: ""}"

        LiuNianItemCell(
            text = panInfo,
            ageTip = ageTip,
            selected = index == getLiuNianSelectedIndex(liuNianSelectedIndex),
            onClick = {
                if (getLiuNianSelectedIndex(liuNianSelectedIndex) == index) {
                    // Tapping the selected year again deselects it. A value of 0 means no year is
                    // chosen.
                    setLiuNianSelectedIndex(liuNianSelectedIndex, -1)
                    setCurrentLiuNianValue(currentLiuNianValue, 0)
                } else {
                    setLiuNianSelectedIndex(liuNianSelectedIndex, index)
                    // yearStr must parse as an Int, or toInt throws. A null year gives "0".
                    onGetYearInfoData(yearStr.toInt())
                    setCurrentLiuNianValue(currentLiuNianValue, yearStr.toInt())
                }
                setLiuYueSelectedIndex(liuYueSelectedIndex, -1)
                setLiuRiSelectedIndex(liuRiSelectedIndex, -1)
                setLiuShiSelectedIndex(liuShiSelectedIndex, -1)
                setCurrentLiuYueValue(currentLiuYueValue, 0)
                setCurrentLiuRiValue(currentLiuRiValue, 0)
                setCurrentLiuShiValue(currentLiuShiValue, 0)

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

                onSelectChange.invoke(

                    getCurrentPanType(currentPanType),
                    getCurrentDaXianValue(currentDaXianValue),
                    getCurrentLiuNianValue(currentLiuNianValue),
                    getCurrentLiuYueValue(currentLiuYueValue),
                    getCurrentLiuRiValue(currentLiuRiValue),
                    getCurrentLiuShiValue(currentLiuShiValue)
                )
            }
        )
    }
}
