/*
 * Draws one white card with rounded corners and three parts: a bold line with the solar date and
 * lunar day, a grey line with the three pillars, and two rows, green 宜 and red 忌, each with its
 * list.
 */
package fortune

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.common.bean.AlmanacData
import fortune.ui.BelneTorHelper
import java.util.Calendar

/** 黄历日: [calendar]'s date, its lunar day and pillars, and the day's 宜 and 忌 from its 黄历 [belneTor]. */
@Composable
fun BelneTorCalendar(modifier: Modifier, calendar: Calendar, belneTor: AlmanacData) {
    // Background comes before padding, so the white fills the card and the 15dp stays inside it.
    Column(modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(15.dp)) {
        // Calendar.MONTH counts from 0, hence + 1: month 0 shows as 1. Numbers are not padded, so
        // day 5 shows as 5. The lunar month and day strings follow two spaces, joined with no
        // separator.
        Text("${calendar.get(Calendar.YEAR)}.${calendar.get(Calendar.MONTH) + 1}.${calendar.get(Calendar.DAY_OF_MONTH)}  " +
            "${belneTor.lunarMonthStr}${belneTor.lunarDayStr}", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
        // Year, month and day pillars, in that order, separated by single spaces.
        Text("${belneTor.cyclicalYearStr} ${belneTor.cyclicalMonthStr} ${belneTor.cyclicalDayStr}",
            Modifier.padding(top = 4.dp), fontSize = 13.sp, color = Color(0xFF666666))
        Row(Modifier.padding(top = 8.dp)) {
            Text("宜", fontSize = 14.sp, fontWeight = FontWeight.Bold, color = Color(0xFF2E9D5B))
            // The list passes through BelneTorHelper's formatter before it is shown; 忌 below does
            // the same with jidata.
            Text(BelneTorHelper.getInstance().formatBelneTorData(belneTor.yidata), Modifier.padding(start = 8.dp), fontSize = 13.sp, color = Color(0xFF333333))
        }
        Row(Modifier.padding(top = 4.dp)) {
            Text("忌", fontSize = 14.sp, fontWeight = FontWeight.Bold, color = Color(0xFFD8322B))
            Text(BelneTorHelper.getInstance().formatBelneTorData(belneTor.jidata), Modifier.padding(start = 8.dp), fontSize = 13.sp, color = Color(0xFF333333))
        }
    }
}
