/*
 * Draws one tappable white card. A column of three text lines fills the row, and a red pill-shaped
 * label sits at its end. All texts come from string resources filled with the day's values.
 */
package fortune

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
import oms.mmc.compose.fast.ext.click
import java.util.Calendar

/** 黄历条: the lucky directions of [calendar]'s day (财神, 喜神, 福神) and its clash, from its 黄历; a tap calls [onClick] (the compass). */
@Composable
fun BelneTorCompass(modifier: Modifier, calendar: Calendar, belneTor: AlmanacData, onClick: () -> Unit) {
    // click comes before padding, so the 15dp edge is tappable too. The label inside has no
    // handler of its own, so tapping it also reaches onClick.
    Row(modifier.background(Color.White, RoundedCornerShape(8.dp)).click(onClick).padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the column whatever width the label leaves, so long text wraps instead
        // of pushing the label out.
        Column(Modifier.weight(1f)) {
            // Month + 1 because Calendar.MONTH counts from 0; the month and day fill the title's
            // two placeholders in that order.
            Text(stringResource(R.string.almanac_compass_title, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)),
                fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
            // The three fields fill the format's placeholders in the order passed: caishenfwStr,
            // xishenfwStr, then shengmenfwStr.
            Text(stringResource(R.string.alc_zeri_detail_fangwei_text, belneTor.caishenfwStr, belneTor.xishenfwStr, belneTor.shengmenfwStr),
                Modifier.padding(top = 8.dp), fontSize = 13.sp, color = Color(0xFF666666))
            // Two resource strings, one for the clash and one for the direction, joined by two
            // spaces on one line.
            Text(stringResource(R.string.alc_zeri_detail_chong, belneTor.animalzcStr) + "  " + stringResource(R.string.almanac_compass_sha, belneTor.animalfwStr),
                Modifier.padding(top = 4.dp), fontSize = 13.sp, color = Color(0xFF666666))
        }
        Text(stringResource(R.string.almanac_compass_open), Modifier.background(Color(0xFFD8322B), RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp), fontSize = 13.sp, color = Color.White)
    }
}
