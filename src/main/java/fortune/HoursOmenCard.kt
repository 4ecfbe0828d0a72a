/*
 * Draws a white rounded card for the hours' luck. It shows a title, then the current hour's entry
 * (its ganZhi and luck, followed by its yi and ji lists) when one exists. Last comes a row of
 * every hour's zhi and luck. The same hourIndex of the calendar picks both the detailed entry and
 * the position marked in HoursRow.
 */
package fortune

import almanac.HoursRow
import almanac.hourIndex
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.belnetor.R
import com.wz.platform.bazi.bean.HoursOmenData
import java.util.Calendar

/** 时辰吉凶: the hour of [calendar] with what it suits and avoids, then the twelve hours' luck. */
@Composable
fun HoursOmenCard(modifier: Modifier, calendar: Calendar, hoursOmen: HoursOmenData) {
    // getOrNull returns null for an index outside hours instead of throwing, and the detail texts
    // below are then skipped.
    val hour = hoursOmen.hours.getOrNull(hourIndex(calendar))
    Column(modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(15.dp)) {
        Text(stringResource(R.string.almanac_hours_title), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
        // Only the title and the row are drawn when no entry matches the hour.
        hour?.let {
            Text(stringResource(R.string.almanac_hours_now, it.ganZhi, it.luck), Modifier.padding(top = 10.dp), fontSize = 14.sp, color = Color(0xFF333333))
            Text(stringResource(R.string.belnetor_yi) + "  " + it.yi.joinToString(" "), Modifier.padding(top = 6.dp), fontSize = 13.sp, color = Color(0xFF666666))
            Text(stringResource(R.string.belnetor_ji) + "  " + it.ji.joinToString(" "), Modifier.padding(top = 4.dp), fontSize = 13.sp, color = Color(0xFF666666))
        }
        // Both lists are mapped from hours in the same order, so position i of the zhi list and of
        // the luck list belong to one hour.
        HoursRow(Modifier.fillMaxWidth().padding(top = 12.dp), hoursOmen.hours.map { it.zhi }, hoursOmen.hours.map { it.luck },
            hourIndex(calendar))
    }
}
