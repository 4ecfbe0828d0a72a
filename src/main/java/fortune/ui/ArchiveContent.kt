/*
 * Lays out an archive's summary in a white padded column: name and gender on one line, then the
 * solar and the lunar birth strings in smaller grey text.
 */
package fortune.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.archive.bean.ContactArchive

/**
 * The archive drop-down under a chart screen's title: name and gender, solar and lunar birth.
 */
@Composable
fun ArchiveContent(modifier: Modifier = Modifier, archiveData: ContactArchive) {
    Column(modifier.background(Color.White).padding(16.dp)) {
        // orEmpty turns a null field into an empty string, so a missing name or gender leaves only
        // the two-space gap, not the text null.
        Text("${archiveData.name.orEmpty()}  ${archiveData.genderShowStr.orEmpty()}", color = Color(0xFF333333), fontSize = 16.sp)
        Text(archiveData.solarBirthStr.orEmpty(), color = Color(0xFF666666), fontSize = 14.sp)
        Text(archiveData.lunarBirthStr.orEmpty(), color = Color(0xFF666666), fontSize = 14.sp)
    }
}
