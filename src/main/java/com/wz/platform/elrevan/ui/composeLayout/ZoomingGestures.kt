/*
 * Runs the zoom-permission check again for each new gesture, so the pointer count and isCanZooming
 * are worked out again from each first touch.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.zoomingGestures(
    minScale: Float,
    currentEventCount: MutableIntState,
    scaleState: MutableFloatState,
    isCanZooming: MutableState<Boolean>
) {
    // awaitEachGesture starts the block again only after all pointers have lifted.
    awaitEachGesture {
        awaitZoomingGesture(minScale,currentEventCount,scaleState,isCanZooming)
    }
}
