/*
 * Supplies the composable drawn for each row of a lazy list of SanHeSingleTimeInfoBean entries,
 * showing the entry's name through SanHeSingleItem. A row counts as selected when its index equals
 * the value getLiuRiSelectedIndex reads from the shared state. The click action is a
 * LiuRiSelectAction built from the row's index and bean, the selection callback, the state holders
 * and firstLiuYueValue, so state is not written here.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

/**
 * firstLiuYueValue is a plain Int fixed at construction rather than state, so it does not follow
 * later changes.
 */
class SanHePanItemContentLambda(
    private val items: List<SanHeSingleTimeInfoBean>,
    private val liuRiSelectedIndexDelegate: MutableIntState,
    private val onSelectChange: (Int, Int, Int, Int, Int, Int) -> Unit,
    private val currentLiuRiValueDelegate: MutableIntState,
    private val liuYueSelectedIndexDelegate: MutableIntState,
    private val liuShiSelectedIndexDelegate: MutableIntState,
    private val currentLiuShiValueDelegate: MutableIntState,
    private val daXianSelectedIndexDelegate: MutableIntState,
    private val liuNianSelectedIndexDelegate: MutableIntState,
    private val currentPanTypeDelegate: MutableIntState,
    private val currentDaXianValueDelegate: MutableIntState,
    private val currentLiuNianValueDelegate: MutableIntState,
    private val currentLiuYueValueDelegate: MutableIntState,
    private val firstLiuYueValue: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // An index outside items makes this lookup throw.
        val item = items[p2]
        SanHeSingleItem(
            item.name,
            p2 == liuRiSelectedIndexDelegate.getLiuRiSelectedIndex(),
            LiuRiSelectAction(
                p2, item,
                onSelectChange,
                liuRiSelectedIndexDelegate,
                currentLiuRiValueDelegate,
                liuYueSelectedIndexDelegate,
                liuShiSelectedIndexDelegate,
                currentLiuShiValueDelegate,
                daXianSelectedIndexDelegate,
                liuNianSelectedIndexDelegate,
                currentPanTypeDelegate,
                currentDaXianValueDelegate,
                currentLiuNianValueDelegate,
                currentLiuYueValueDelegate,
                firstLiuYueValue
            )
        )
    }
}
