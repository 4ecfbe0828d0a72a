/*
 * Shows a day's almanac only as text that is already computed. Every line takes AlmanacData string
 * fields as they are and fills a string-resource template with them, so changes to wording or
 * order of arguments belong in the resources.
 */
package almanacview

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import calendar.CalendarCard
import com.wz.platform.belnetor.R
import com.wz.platform.common.bean.AlmanacData

/** A day's 黄历 under the calendar: the day's card (农历, 干支, 宜/忌), then 吉神, 凶神, 冲煞 and the gods' directions. */
@Composable
fun AlmanacDetail(modifier: Modifier, data: AlmanacData) {
    Column(modifier) {
        // data.solar is passed as the card's date, so the card shows the day the data holds.
        CalendarCard(Modifier.fillMaxWidth(), data.solar, data)
        Column(Modifier.padding(top = 5.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(8.dp)).padding(15.dp)) {
            listOf(
                stringResource(R.string.almanac_detail_jishen, data.jishen),
                stringResource(R.string.almanac_detail_xiongshen, data.xiongshen),
                stringResource(R.string.alc_zeri_detail_chong, data.animalzcStr) + "  " + stringResource(R.string.almanac_compass_sha, data.animalfwStr),
                stringResource(R.string.alc_zeri_detail_fangwei_text, data.caishenfwStr, data.xishenfwStr, data.shengmenfwStr)
            ).forEach { Text(it, Modifier.padding(top = 6.dp), fontSize = 14.sp, color = Color(0xFF333333)) }
        }
    }
}
