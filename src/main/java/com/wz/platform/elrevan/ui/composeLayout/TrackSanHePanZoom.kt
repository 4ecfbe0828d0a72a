/*
 * Reads pointer events until a zoom gesture is allowed, counting the pointers in each event and
 * writing that count and the allow flag into caller-owned state.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal suspend fun AwaitPointerEventScope.trackSanHePanZoom(
    minScale: Float,
    currentEventCount: MutableIntState,
    scale: MutableFloatState,
    isCanZooming: MutableState<Boolean>,
) {
    while (true) {
        val event = awaitPointerEvent()
        val eventCount = event.changes.size
        currentEventCount.setCurrentEventCount(eventCount)
        // Two or more pointers, or a scale above minScale, set the flag true and end the loop. One
        // finger at minScale keeps it false.
        if (eventCount >= 2 || scale.getScaleValue() > minScale) {
            isCanZooming.setCanZooming(true)
            break
        }
        isCanZooming.setCanZooming(false)
    }
}
