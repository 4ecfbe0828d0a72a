/*
 * Draws the header shown above a refresh layout as it is pulled. It is a full-width 40 dp strip
 * that stays empty until the state reports Refreshing, then centres a 20 dp purple spinner with a
 * 2 dp stroke.
 */
package refreshheader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState

/** The pull-down header of a refresh layout: a spinner while it refreshes. */
@Composable
fun RefreshHeaderContent(state: RefreshLayoutState) {
    // The fixed height keeps the header the same size whether or not the spinner shows.
    Box(Modifier.fillMaxWidth().height(40.dp), contentAlignment = Alignment.Center) {
        if (state.refreshContentState == RefreshContentStateEnum.Refreshing) {
            CircularProgressIndicator(Modifier.size(20.dp), color = Color(0xFF673DCD), strokeWidth = 2.dp)
        }
    }
}
