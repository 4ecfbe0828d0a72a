package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.R
import oms.mmc.compose.fast.ext.click

/**
 * The title of a card or section: a short bar in the theme colour, then the title in bold; with [moreText], a link at
 * the end that calls [onMoreClick].
 */
@Composable
fun SectionTitle(modifier: Modifier, title: String?, moreText: String? = null, onMoreClick: (() -> Unit)? = null) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(3.dp, 14.dp).background(colorResource(R.color.base_theme_color_paid), RoundedCornerShape(2.dp)))
        Text(title ?: "", Modifier.padding(start = 6.dp).then(if (moreText != null) Modifier.weight(1f) else Modifier), colorResource(R.color.base_color_333), 16.sp, fontWeight = FontWeight.Bold)
        if (moreText != null) {
            Text(moreText, Modifier.click { onMoreClick?.invoke() }, colorResource(R.color.base_color_999), 13.sp)
        }
    }
}
