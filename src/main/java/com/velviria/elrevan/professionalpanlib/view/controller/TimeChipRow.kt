/*
 * Draws labels as equal-width chips in one horizontally scrolling row and leaves selection to the
 * caller, who passes the selected index in and gets each tap back as an index.
 */
package com.velviria.elrevan.professionalpanlib.view.controller

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One row of a chart controller: [labels] side by side, the [selected] one filled blue; a tap reports its index. */
@Composable
internal fun TimeChipRow(labels: List<String>, selected: Int, onClick: (Int) -> Unit) {
    // The scroll state is remembered at this call site, so the row keeps its offset across
    // recompositions.
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(4.dp)) {
        labels.forEachIndexed { index, label ->
            val chosen = index == selected
            Text(
                label,
                modifier = Modifier.width(56.dp).padding(2.dp).background(if (chosen) Color(0xFF3D60CD) else Color(0xFFF1F2F5))
                    .clickable { onClick(index) }.padding(vertical = 4.dp),
                color = if (chosen) Color.White else Color(0xFF373737), fontSize = 12.sp, textAlign = TextAlign.Center
            )
        }
    }
}
