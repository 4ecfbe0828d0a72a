/*
 * Supplies the composable drawn for each row of a lazy list of SanHeDaYunBean entries. Each call
 * reads the row's bean by index and builds its label text. It marks the row selected when the
 * index equals the value getDaXianSelectedIndex reads from the shared state. The row also gets a
 * click action that receives the index, the bean, the selection callback and every state holder
 * passed in. Row 0 has its own layout and DaYunItemClickAction, while every other row uses
 * DaYunItemClickActionAlt.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.dp
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

class SanHePanDaYunContentLambda(
    private val items: List<SanHeDaYunBean>,
    private val daXianSelectedIndexDelegate: MutableIntState,
    private val onSelectChange: (Int, Int, Int, Int, Int, Int) -> Unit,
    private val currentDaXianValueDelegate: MutableIntState,
    private val currentLiuNianValueDelegate: MutableIntState,
    private val currentLiuYueValueDelegate: MutableIntState,
    private val currentLiuRiValueDelegate: MutableIntState,
    private val currentLiuShiValueDelegate: MutableIntState,
    private val liuNianSelectedIndexDelegate: MutableIntState,
    private val liuYueSelectedIndexDelegate: MutableIntState,
    private val liuRiSelectedIndexDelegate: MutableIntState,
    private val liuShiSelectedIndexDelegate: MutableIntState,
    private val currentPanTypeDelegate: MutableIntState
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // The index must be within items, or this lookup throws.
        val item = items[p2]
        // Row 0 shows the age range and the name with full-width parentheses removed, so "（ab）"
        // becomes "ab", and it passes 5.dp; later rows leave that argument at its default.
        if (p2 == 0) {
            DaYunItem(
                item.ageRange,
                item.daXianName.replace("（", "").replace("）", ""),
                p2 == daXianSelectedIndexDelegate.getDaXianSelectedIndex(),
                5.dp,
                DaYunItemClickAction(
                    p2, item,
                    onSelectChange,
                    daXianSelectedIndexDelegate,
                    currentDaXianValueDelegate,
                    currentLiuNianValueDelegate,
                    currentLiuYueValueDelegate,
                    currentLiuRiValueDelegate,
                    currentLiuShiValueDelegate,
                    liuNianSelectedIndexDelegate,
                    liuYueSelectedIndexDelegate,
                    liuRiSelectedIndexDelegate,
                    liuShiSelectedIndexDelegate,
                    currentPanTypeDelegate
                )
            )
        } else {
            // The label is the first four characters of the first liuNianInfo entry's year, a
            // newline, then that entry's age from its third character on; year "2024xx" and age
            // "ab12" give "2024\n12". A null year or age gives an empty part. The entry list must
            // be non-empty, the year at least four characters long, and the age and daXianName at
            // least two, or the lookup or substring throws.
            DaYunItem(
                "${item.liuNianInfo[0].year?.substring(0, 4) ?: ""}\n${item.liuNianInfo[0].age?.substring(2, item.liuNianInfo[0].age?.length ?: 0) ?: ""}",
                item.daXianName.substring(0, 2),
                p2 == daXianSelectedIndexDelegate.getDaXianSelectedIndex(),
                action = DaYunItemClickActionAlt(
                    p2, item,
                    onSelectChange,
                    daXianSelectedIndexDelegate,
                    currentDaXianValueDelegate,
                    currentLiuNianValueDelegate,
                    currentLiuYueValueDelegate,
                    currentLiuRiValueDelegate,
                    currentLiuShiValueDelegate,
                    liuNianSelectedIndexDelegate,
                    liuYueSelectedIndexDelegate,
                    liuRiSelectedIndexDelegate,
                    liuShiSelectedIndexDelegate,
                    currentPanTypeDelegate
                )
            )
        }
    }
}
