/*
 * Watches pointer events, recording each event's pointer count, and returns once a zoom is
 * permitted, setting isCanZooming false for every event before that.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal suspend fun AwaitPointerEventScope.trackSiHuaPanZoom(
    minScale: Float,
    currentEventCount: MutableIntState,
    scale: MutableFloatState,
    isCanZooming: MutableState<Boolean>,
) {
    while (true) {
        val event = awaitPointerEvent()
        val eventCount = event.changes.size
        currentEventCount.setSiHuaEventCount(eventCount)
        // For example, a single pointer while the scale equals minScale loops again, and a second
        // pointer or an enlarged scale sets the flag true and exits.
        if (eventCount >= 2 || scale.getSiHuaScaleValue() > minScale) {
            isCanZooming.setSiHuaCanZooming(true)
            break
        }
        isCanZooming.setSiHuaCanZooming(false)
    }
}
