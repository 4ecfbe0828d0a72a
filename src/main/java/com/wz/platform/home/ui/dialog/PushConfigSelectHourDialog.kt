/*
 * Shows a centred popup with a wheel picker for whole hours from 6 to 22 and reports the chosen
 * hour to the caller once the popup has closed. The picker's current page index is watched through
 * a snapshot flow and mapped back to an hour. That hour is kept in the mutable selectedHour field,
 * which doAfterDismiss then reads. The callback fires on every dismiss, so a caller that never
 * moved the wheel gets back the clamped initial hour.
 */
package com.wz.platform.home.ui.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ui.component.value_selector.WzValueSelector
import com.wz.platform.base.ui.component.value_selector.rememberValueSelectorState

class PushConfigSelectHourDialog(
    context: Context,
    private val initialHour: Int,
    private val onHourSelected: ((Int) -> Unit)?
) : CCenterPopupView(context) {

    /**
     * Holds 17 hours, so picker index i stands for hour i + 6 (index 0 is 6, index 16 is 22).
     */
    private val hours = (6..22).toList()
    /**
     * Clamped into the list's range, so an initialHour of 3 becomes 6 and 25 becomes 22; the page
     * collector writes it and doAfterDismiss reads it.
     */
    private var selectedHour = initialHour.coerceIn(6, 22)

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Runs after every dismissal, whatever closed the popup, and passes whatever hour was last
        // recorded.
        onHourSelected?.invoke(selectedHour)
    }

    @Composable
    override fun Content() {
        val selectState = rememberValueSelectorState()
        // The clamp on selectedHour means indexOf normally finds it, for example hour 9 gives
        // index 3; coerceAtLeast turns a -1 miss into the first row.
        val initialIndex = hours.indexOf(selectedHour).coerceAtLeast(0)

        LaunchedEffect(initialIndex) {
            // Emits the current page index and emits again when snapshot state read by
            // getCurrentPageIndex changes; getOrElse keeps the previous hour for an index outside
            // 0..16.
            snapshotFlow { selectState.getCurrentPageIndex() }
                .collect { index ->
                    selectedHour = hours.getOrElse(index) { selectedHour }
                }
        }

        Column(
            modifier = Modifier
                .width(315.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "選擇時間",
                modifier = Modifier.padding(top = 10.dp, bottom = 16.dp),
                color = Color(0xff333333),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Color(0xffeeeeee), RoundedCornerShape(7.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Grey 62 dp band, matching the selector's rowHeight, sits behind the centred row
                // to mark the selection.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp)
                        .height(62.dp)
                        .background(Color(0xfff5f5f5), RoundedCornerShape(7.dp))
                )

                // Unit label pinned to the right edge; it is declared before the selector, so the
                // selector is drawn on top of it.
                Text(
                    text = "點",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 45.dp),
                    color = Color(0xff333333),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )

                // Each label is built from the hour at the same position, so the page index maps
                // straight back into hours; hour 7 is shown as "07 : 00".
                WzValueSelector(
                    valueRange = hours.map { "%02d : 00".format(it) }.toMutableStateList(),
                    selectState = selectState,
                    modifier = Modifier.fillMaxWidth(),
                    initIndex = initialIndex,
                    minVisibleItems = 1,
                    rowHeight = 62.dp,
                    fontSizes = remember { mutableStateListOf(37.sp) },
                    selectFontSize = 42.sp,
                    colors = remember { mutableStateListOf(Color(0xff999999)) },
                    selectColor = Color(0xff333333)
                )
            }
        }
    }
}
