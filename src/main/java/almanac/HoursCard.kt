package almanac

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import oms.mmc.compose.fast.ext.click
import java.util.Calendar

/** 吉 shows red, 凶 grey, as an almanac prints them. */
private val LUCKY = Color(0xFFD8322B)
private val UNLUCKY = Color(0xFF8A8A8A)

/** The index (子 0 .. 亥 11) of the hour that [calendar]'s time falls in; 23:00 is already 子. */
fun hourIndex(calendar: Calendar): Int = (calendar.get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12

/** The day's twelve hours (时辰) from its 黄历 with their 吉/凶, the hour of [calendar] marked; a tap calls [onClick]. */
@Composable
fun HoursCard(modifier: Modifier, calendar: Calendar, belneTor: AlmanacData, onClick: () -> Unit) {
    val now = hourIndex(calendar)
    Column(modifier.background(Color.White, RoundedCornerShape(8.dp)).click(onClick).padding(15.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.almanac_hours_title), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
            Spacer(Modifier.weight(1f))
            Text(
                stringResource(R.string.almanac_hours_now, belneTor.shiChenGanArray[now].orEmpty() + belneTor.shiChenZhiArray[now].orEmpty(),
                    belneTor.shiChenJiXiongArray[now].orEmpty()),
                fontSize = 13.sp, color = Color(0xFF666666)
            )
        }
        HoursRow(Modifier.fillMaxWidth().padding(top = 12.dp), belneTor.shiChenZhiArray.map { it.orEmpty() },
            belneTor.shiChenJiXiongArray.map { it.orEmpty() }, now)
    }
}

/** One cell an hour: its branch over its luck; the [current] hour on a tinted ground. */
@Composable
fun HoursRow(modifier: Modifier, zhi: List<String>, luck: List<String>, current: Int) {
    Row(modifier) {
        zhi.forEachIndexed { i, name ->
            val ground = if (i == current) Modifier.background(Color(0xFFFFEDE0), RoundedCornerShape(4.dp)) else Modifier
            Column(Modifier.weight(1f).then(ground).padding(vertical = 4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(name, fontSize = 14.sp, color = Color(0xFF333333))
                val l = luck.getOrElse(i) { "" }
                Text(l, fontSize = 12.sp, color = if (l.contains("吉")) LUCKY else UNLUCKY)
            }
        }
    }
}
