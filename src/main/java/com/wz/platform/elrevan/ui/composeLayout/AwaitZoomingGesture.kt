/*
 * Reads each pointer event of a gesture, stores how many pointers changed, and decides whether
 * zooming is allowed.
 */
package com.wz.platform.elrevan.ui.composeLayout

import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * @用途：检测当前指针事件数量是否控制是否可以缩放。
 *
 */
suspend fun AwaitPointerEventScope.awaitZoomingGesture(
    minScale: Float,
    currentEventCount: MutableIntState,
    scaleState: MutableFloatState,
    isCanZooming: MutableState<Boolean>
) {
    while (true) {
        val event = awaitPointerEvent()
        val size = event.changes.size
        // The pointer count is written on every event, not only when the loop ends.
        currentEventCount.intValue = size
        Log.e("test","当前事件数量${event.changes.size}")
        // Zooming turns on when two or more pointers are down or the content is already above
        // minScale, and then the loop stops.
        if (size >= 2||scaleState.floatValue > minScale) {
            isCanZooming.value = true
            break
        }else{
            isCanZooming.value = false
        }
    }
}
