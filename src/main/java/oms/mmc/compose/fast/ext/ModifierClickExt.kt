/*
 * Small Compose helpers: a ripple-free click modifier that drops rapid repeat taps, and a shortcut
 * to the current Context.
 */
@file:JvmName("ModifierClickExt")

package oms.mmc.compose.fast.ext

import android.content.Context
import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext

/** Taps closer together than this count once. */
const val CLICK_INTERVAL_MS = 500L

/** A tap without ripple; a second tap within [CLICK_INTERVAL_MS] is ignored. */
fun Modifier.click(onClick: () -> Unit): Modifier = composed {
    // A one-slot array kept per composed modifier, so the last tap time survives recomposition
    // without being state that triggers it.
    val last = remember { LongArray(1) }
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
        val now = SystemClock.elapsedRealtime()
        // The slot starts at 0, so the first tap passes; taps at 1000 and 1300 ms run once, and
        // one at 1500 runs again.
        if (now - last[0] >= CLICK_INTERVAL_MS) {
            last[0] = now
            onClick()
        }
    }
}

@Composable
fun currentContext(): Context = LocalContext.current
