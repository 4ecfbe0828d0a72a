/*
 * Shows the topXingDiText_huaxing value of a TwelveGong.TopTextBean as small 10sp white text,
 * centered in a box with 1dp padding on each side.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.R as BaseR
import com.wz.platform.elrevan.bean.TwelveGong

class StarTextLabel(
  private val bean: TwelveGong.TopTextBean
) {
  @Composable
  fun Content() {
    // Alignment.Center on the Box and align(Center) on the Text both place the label in the middle
    // of the padded box.
    Box(
      modifier = Modifier.padding(start = 1.dp, end = 1.dp),
      contentAlignment = Alignment.Center
    ) {
      Text(
        text = bean.topXingDiText_huaxing.toString(),
        modifier = Modifier.align(Alignment.Center),
        color = colorResource(id = BaseR.color.white),
        fontSize = 10f.sp
      )
    }
  }
}
