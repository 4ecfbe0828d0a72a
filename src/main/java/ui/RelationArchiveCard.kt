package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.bean.RelationArchive

/** A relation archive's row: both people with their solar births, and the relation between them. */
@Composable
fun RelationArchiveCard(modifier: Modifier = Modifier, relationArchive: RelationArchive) {
    Column(modifier = modifier) {
        Row {
            Text(relationArchive.archive1?.name ?: "", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(
                HePanRelation.fromFlag(relationArchive.relation ?: "").relationName,
                modifier = Modifier.padding(horizontal = 10.dp), fontSize = 14.sp, color = Color(0xFFE53935)
            )
            Text(relationArchive.archive2?.name ?: "", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        listOfNotNull(relationArchive.archive1, relationArchive.archive2).forEach {
            Text("${it.name} ${it.solarBirthStr}", fontSize = 12.sp, color = Color(0xFF666666))
        }
    }
}
