package com.wz.platform.compass.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.compass.viewmodel.HourJiXiongViewModel
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue

/**
 * Today's twelve hours in a row, each with its 吉 or 凶; the current hour is marked. A tap on the
 * row asks for the hours again ([onRefresh]).
 */
@Composable
fun HourJiXiongList(modifier: Modifier, viewModel: HourJiXiongViewModel, onRefresh: () -> Unit) {
    val names = viewModel.hourNames.observeAsValue().orEmpty()
    val flags = viewModel.jiXiongFlags.observeAsValue().orEmpty()
    val current = viewModel.currentHourIndex.observeAsValue() ?: 0
    Column(modifier = modifier.click { onRefresh() }) {
        Text(text = "今日时辰吉凶", fontSize = 15.sp, color = Color(0xFF373737))
        Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            names.forEachIndexed { index, name ->
                val flag = flags.getOrNull(index).orEmpty()
                val marked = index == current
                Column(
                    modifier = Modifier.width(26.dp)
                        .background(if (marked) Color(0xFFFDE3C3) else Color.Transparent, RoundedCornerShape(4.dp))
                        .padding(vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = name, fontSize = 13.sp, color = Color(0xFF373737))
                    Text(text = flag, fontSize = 13.sp, color = if (flag == "吉") Color(0xFFC0392B) else Color(0xFF555555))
                }
            }
        }
    }
}
