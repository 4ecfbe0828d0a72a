/*
 * Draws the home screen's festival reminder: a section title over a white rounded box with one row
 * per AlmanacData in the given order, and a tap anywhere on the card calls onClick. Each row shows
 * the festival's month and day, its festival names joined by spaces, its 农历 date and how far off
 * it is.
 */
package cj

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.common.bean.AlmanacData
import com.wz.platform.home.R
import oms.mmc.compose.fast.ext.click
import widget.SectionTitle
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The coming festivals of [data] from [calendar]'s day: each one's date, names, 农历 and the days left. */
@Composable
fun FestivalRemindCard(modifier: Modifier, calendar: Calendar, data: List<AlmanacData>, onClick: () -> Unit) {
    Column(modifier.fillMaxWidth().click(onClick)) {
        SectionTitle(Modifier.fillMaxWidth(), stringResource(R.string.home_festival_remind_title))
        Column(Modifier.fillMaxWidth().padding(top = 15.dp).background(Color.White, RoundedCornerShape(8.dp)).padding(15.dp)) {
            for (day in data) {
                // Whole days between the two instants, cut toward zero: a festival 2.5 days ahead
                // counts as 2, and one a few hours earlier than calendar's time gives 0.
                val days = TimeUnit.MILLISECONDS.toDays(day.solar.timeInMillis - calendar.timeInMillis)
                Row(Modifier.fillMaxWidth().padding(vertical = 5.dp)) {
                    // Calendar.MONTH counts from 0, hence the +1.
                    Text(stringResource(R.string.home_festival_remind_date, day.solar.get(Calendar.MONTH) + 1, day.solar.get(Calendar.DAY_OF_MONTH)), fontSize = 14.sp, color = Color(0xFF333333))
                    Text(day.festivalList.joinToString(" "), Modifier.padding(start = 10.dp).weight(1f), fontSize = 14.sp, color = Color(0xFFD8322B))
                    Text(day.lunarMonthStr + day.lunarDayStr, fontSize = 13.sp, color = Color(0xFF666666))
                    // Zero or fewer days show the today text; otherwise the count fills the
                    // days-left string, for example 3 for a festival three days ahead.
                    Text(if (days <= 0) stringResource(R.string.home_festival_remind_today) else stringResource(R.string.home_festival_remind_days, days.toInt()), Modifier.padding(start = 10.dp), fontSize = 13.sp, color = Color(0xFF999999))
                }
            }
        }
    }
}
