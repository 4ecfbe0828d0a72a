/*
 * Draws the load-more footer for a refresh layout as a 30 dp row, centred horizontally. While
 * loading, the row holds a spinning loading icon and the loading text; once loading has ended it
 * holds only the end text. The spinner angle comes from an infinite transition that exists only
 * while loading is active and the refresh content offset is non-zero. The angle is read again on
 * each recomposition and applied to the icon through rotate.
 */
package app.compose.refresh

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.strings.LoadMoreStrings
import app.drawables.Res
import app.drawables.indicator_loading
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import org.jetbrains.compose.resources.painterResource

@Composable
fun RefreshLayoutState.LoadMoreRefreshContent(isLoadEnd: Boolean = false) {
    // The spinner stays at 0 degrees once loading has ended or the offset is 0, so no infinite transition
    // is created then.
    val loadingRotate = if (isLoadEnd || getRefreshContentOffset() == 0f) 0f else {
        val infiniteTransition = rememberInfiniteTransition()
        // A linear 1000 ms sweep from 0 to 360 that restarts each cycle, so the icon turns a full
        // circle per second; 250 ms into a cycle the angle is 90 degrees.
        val float = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing), repeatMode = RepeatMode.Restart
            )
        )
        float.value
    }
    Row(
        Modifier.fillMaxWidth().height(30.dp), Arrangement.Center, Alignment.CenterVertically
    ) {
        // The icon and its 10 dp gap are left out entirely when loading has ended, so the centred
        // text stands alone.
        if (!isLoadEnd) {
            Image(
                painter = painterResource(Res.drawable.indicator_loading),
                contentDescription = "",
                Modifier.size(20.dp).rotate(loadingRotate)
            )
            Spacer(Modifier.width(10.dp))
        }
        Text(
            text = if (isLoadEnd) LoadMoreStrings.loadEndText() else LoadMoreStrings.loadingText(),
            color = Color(0xFF333333),
            fontSize = 14.sp,
        )
    }
}
