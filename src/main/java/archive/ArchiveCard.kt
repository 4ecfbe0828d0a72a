/*
 * Draws one contact archive as a white rounded card: a bold name beside a gender label, then
 * optional solar and lunar birth lines, each prefixed by an archive title string. It keeps no
 * state, and every value comes from the parameters on each recomposition.
 */
package archive

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.archive.R as ArchiveR
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R as BaseR

/**
 * An archive's card: name and gender, then its solar and lunar birth ([showSolar], [showLunar]); [solarText] and
 * [lunarText] (the chart server's) stand in for the archive's own dates when given.
 */
@Composable
fun ArchiveCard(
    modifier: Modifier,
    archive: ContactArchive,
    showSolar: Boolean,
    showLunar: Boolean,
    lunarText: String? = null,
    solarText: String? = null
) {
    // The background is applied before the padding, so the white rounded area also covers the 15
    // dp inset.
    Column(modifier.background(colorResource(BaseR.color.white), RoundedCornerShape(10.dp)).padding(15.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null name becomes empty text, and the gender label then keeps only its 8 dp start
            // padding.
            Text(archive.name ?: "", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = colorResource(BaseR.color.black))
            // isMale chooses between only the male and the female tip strings.
            Text(stringResource(if (archive.isMale) ArchiveR.string.archive_input_tip_male else ArchiveR.string.archive_input_tip_female),
                Modifier.padding(start = 8.dp), fontSize = 15.sp, color = colorResource(BaseR.color.base_color_666))
        }
        if (showSolar) {
            // Only a null solarText falls back to the archive's solarBirthStr; an empty solarText
            // still replaces it and leaves just the title. The lunar line below follows the same
            // rule.
            Text(stringResource(ArchiveR.string.archive_list_item_title_solar) + (solarText ?: archive.solarBirthStr),
                Modifier.padding(top = 6.dp), fontSize = 13.sp, color = colorResource(BaseR.color.base_color_999))
        }
        if (showLunar) {
            Text(stringResource(ArchiveR.string.archive_list_item_title_lunar) + (lunarText ?: archive.lunarBirthStr),
                Modifier.padding(top = 6.dp), fontSize = 13.sp, color = colorResource(BaseR.color.base_color_999))
        }
    }
}
