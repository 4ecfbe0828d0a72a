/*
 * Renders one ElreVanMingPanDetailBean as a padded column of texts, from top to bottom: the
 * header, one line per part_tops entry, the optional 吉凶 line in red, then each analysis section
 * with its parts. Null lists draw nothing, and null strings draw as empty text.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean

/** A palace of the 命书 ([data], the chart server's 命盘 detail): its name, stars, 吉凶 and analysis. */
@Composable
fun MingShuWidget(modifier: Modifier = Modifier, data: ElreVanMingPanDetailBean) {
    Column(modifier.padding(15.dp)) {
        // listOfNotNull drops a null name or title. The header is therefore both values joined by
        // a space, either one alone, or empty.
        Text(listOfNotNull(data.gong_wei, data.title).joinToString(" "), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
        data.part_tops?.forEach {
            Text("${it.gan_zhi ?: ""}  ${it.xing ?: ""}", Modifier.padding(top = 4.dp), fontSize = 13.sp, color = Color(0xFF666666))
        }
        data.part_midle?.gong_wei_ji_xiong?.let {
            Text(it, Modifier.padding(top = 6.dp), fontSize = 13.sp, color = Color(0xFFD8322B))
        }
        data.ming_pan_fen_xi?.forEach { section ->
            Text(section.title ?: "", Modifier.padding(top = 10.dp), fontSize = 14.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
            // Each part takes one line: its title, two spaces, then all of its content strings run
            // together with no separator.
            section.fen_xi?.forEach { part ->
                Text((part.title ?: "") + "  " + (part.content ?: emptyList()).joinToString(""), Modifier.padding(top = 4.dp),
                    fontSize = 13.sp, color = Color(0xFF666666))
            }
        }
    }
}
