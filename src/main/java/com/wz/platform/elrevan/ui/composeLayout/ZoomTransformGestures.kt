/*
 * Applies pinch zoom and drag to the shared scale and offset states. The offset is kept within the
 * range where the scaled content still fills the container.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * @用途：对容器进行移动和缩放操作。
 *
 */
suspend fun PointerInputScope.zoomTransformGestures(
    isCanZooming: MutableState<Boolean>,
    minScale: Float,
    maxScale: Float,
    scaleState: MutableFloatState,
    offsetState: MutableState<Offset>
) {

    // isCanZooming is read only once, when this function starts. If it is false, the function
    // returns at once and detects nothing.
    if (isCanZooming.value) {
        detectTransformGestures { centroid, pan, zoom, rotation ->
            scaleState.floatValue = (scaleState.floatValue * zoom).coerceIn(
                minScale,
                maxScale
            )
            // 计算缩放/拖动后的边界，确保边界不超出容器.因拖动后会超出边界
            val maxOffsetX = (size.width * (scaleState.floatValue - 1)) / 2
            // For a width of 1000 at scale 2, maxOffsetX is 500, so x stays between -500 and 500.
            val maxOffsetY = (size.height * (scaleState.floatValue - 1)) / 2
            offsetState.value = Offset(
                (offsetState.value.x + pan.x).coerceIn(-maxOffsetX, maxOffsetX),
                (offsetState.value.y + pan.y).coerceIn(-maxOffsetY, maxOffsetY)
            )
        }
    }
}
