/*
 * Draws the home screen's almanac card for one day: a white rounded column with the day of the
 * month in large red type beside the full date and a 农历/干支 line, then a 宜 row and a 忌 row. The
 * date parts come from the Calendar; the lunar and cyclical strings and the 宜/忌 lists come from
 * the AlmanacData.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.belnetor.R
import com.wz.platform.common.bean.AlmanacData
import fortune.ui.BelneTorHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The day of [calendar] as the home card shows it: date, 农历, 干支 and the first 宜/忌 of its 黄历. */
@Composable
fun CalendarCard(modifier: Modifier, calendar: Calendar, belneTor: AlmanacData) {
    Column(modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(15.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(calendar.get(Calendar.DAY_OF_MONTH).toString(), fontSize = 40.sp, fontWeight = FontWeight.Bold, color = Color(0xFFD8322B))
            Column(Modifier.padding(start = 12.dp)) {
                // Locale.CHINA makes EEEE print the weekday in Chinese, so 1 May 2024 reads
                // 2024年5月1日 星期三.
                Text(SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(calendar.time), fontSize = 14.sp, color = Color(0xFF333333))
                // The lunar month and day are joined into one argument, and the three 干支 strings
                // fill the resource's remaining placeholders.
                Text(stringResource(R.string.almanac_card_lunar, belneTor.lunarMonthStr + belneTor.lunarDayStr, belneTor.cyclicalYearStr,
                    belneTor.cyclicalMonthStr, belneTor.cyclicalDayStr), Modifier.padding(top = 4.dp), fontSize = 13.sp, color = Color(0xFF666666))
            }
        }
        YiJiRow(stringResource(R.string.belnetor_yi), belneTor.yidata, Color(0xFFD8322B))
        YiJiRow(stringResource(R.string.belnetor_ji), belneTor.jidata, Color(0xFF333333))
    }
}

@Composable
private fun YiJiRow(label: String, items: String, color: Color) {
    Row(Modifier.padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The label sits in a pill of the row's colour with white text, red for 宜 and dark grey
        // for 忌.
        Text(label, Modifier.background(color, RoundedCornerShape(10.dp)).padding(horizontal = 6.dp), fontSize = 12.sp, color = Color.White)
        // The raw 宜/忌 string goes through formatBelneTorData before it is shown.
        Text(BelneTorHelper.getInstance().formatBelneTorData(items), Modifier.padding(start = 8.dp), fontSize = 13.sp, color = Color(0xFF333333))
    }
}
