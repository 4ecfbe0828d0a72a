package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import oms.mmc.util.UiUtils

class ScrollToSelectedMonth(
  private val state: LazyListState,
  private val currentSelectedIndex: Int?,
  private val fragment: ElreVanFortuneMonthFragment
) {
  suspend operator fun invoke() {
    // A null selection scrolls to the first month instead of skipping the scroll.
    val index = currentSelectedIndex ?: 0
    // Negative offset keeps the selected item 100dp below the start of the list
    val offset = -UiUtils.dpToPx(fragment.context, 100f)
    state.animateScrollToItem(index, offset)
  }
}
