/*
 * Draws one month tab in a lazy row and handles taps on it. The tab whose index equals
 * selectedIndex gets the 3D60CD fill and white text. Every other tab gets a white fill and black
 * text. A tap calls selectMonth, which stores the index in the view model's selected-month state
 * and then asks the view model to load that month's fortune for the current archive.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.elrevan.R
import oms.mmc.compose.fast.ext.click

class MonthTabItem(
  private val selectedIndex: Int?,
  private val fragment: ElreVanFortuneMonthFragment
) {
  @Composable
  fun MonthTabContent(scope: LazyItemScope, index: Int) {
    // A null selectedIndex matches no index, so no tab shows as selected.
    val isSelected = (selectedIndex == index)
    val modifier = Modifier
      .width(50.dp)
      .height(29.dp)
      .background(
        if (isSelected) colorResource(id = R.color.color_3D60CD) else Color.White,
        RoundedCornerShape(15.dp)
      )
    Box(
      modifier = modifier.click { selectMonth(fragment, index) },
      contentAlignment = Alignment.TopStart
    ) {
      // The index is zero-based, so index 0 shows as "1月" and index 11 shows as "12月".
      Text(
        text = "${index + 1}月",
        modifier = Modifier.align(Alignment.Center),
        color = if (isSelected) Color.White else Color.Black,
        fontSize = 14.sp
      )
    }
  }

  private fun selectMonth(fragment: ElreVanFortuneMonthFragment, index: Int) {
    // The state is set before the archive check, so the tab is marked selected even when the
    // archive is null and nothing is loaded.
    fragment.getFortuneViewModel().selectedMonthState().value = index
    (fragment.getArchiveData().value ?: return).let { archive ->
      fragment.getFortuneViewModel().loadMonthFortune(
        archive, "liuYueYunCheng"
      )
    }
  }
}
