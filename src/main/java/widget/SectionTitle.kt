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

/** The title of a card or section: a short bar in the theme colour, then the title in bold. */
@Composable
fun SectionTitle(modifier: Modifier, title: String?) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(3.dp, 14.dp).background(colorResource(R.color.base_theme_color_paid), RoundedCornerShape(2.dp)))
        Text(title ?: "", Modifier.padding(start = 6.dp), colorResource(R.color.base_color_333), 16.sp, fontWeight = FontWeight.Bold)
    }
}
