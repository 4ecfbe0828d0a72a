/*
 * Adapts one lazy-list slot to a month card by looking up the item at the index and passing it to
 * the fragment's showMonthCard.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.wz.platform.elrevan.bean.ElreVanLiuYueYunChengBean

class MonthItemContent(
  private val items: List<Any>,
  private val fragment: ElreVanFortuneMonthFragment,
  private val month: ElreVanLiuYueYunChengBean,
  private val isCanShowContent: Boolean
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // If the item at index is not a GoogViewBean, the cast throws ClassCastException.
    val item = items[index] as ElreVanLiuYueYunChengBean.GoogViewBean
    // index == 0 tells showMonthCard whether this is the first card.
    fragment.showMonthCard(item, month, index == 0, isCanShowContent)
  }
}
