/*
 * Handles taps on the zoomable container. A double tap switches the scale between minScale and
 * maxScale and moves the offset so the tapped point stays in place. A single tap switches the
 * selection of the item under the finger.
 */
package com.wz.platform.elrevan.ui.composeLayout

import android.util.Log
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

/**
 * 双击在最小与最大缩放之间切换，单击切换选中项。
 */
suspend fun PointerInputScope.zoomTapGestures(
    scaleState: MutableFloatState,
    minScale: Float,
    maxScale: Float,
    offsetState: MutableState<Offset>,
    itemOffset: Ref.ObjectRef<List<PageNavigator>>,
    currentSelectedIndex: MutableIntState
) {
    Log.e("test", "第二个pointerInput：${scaleState.floatValue}")
    // The offset math works from the container center. Going from scale 1 to 3 gives a scaleChange
    // of 3. A tap 100px right of center then gives contentOffset 300 - 100 = 200, so x moves by
    // -200 and is then kept within ±width*(3-1)/2.
    detectTapGestures(onDoubleTap = { tap ->
        Log.e("test", "双击")
        val lastScale = scaleState.floatValue
        // 切换缩放比例
        val newScale = if (scaleState.floatValue > minScale) minScale else maxScale
        val scaleChange = newScale / lastScale
        scaleState.floatValue = newScale
        // 计算原始缩放中心点
        val containerCenter = Offset((size.width / 2).toFloat(), (size.height / 2).toFloat())
        val tapOffset = tap - containerCenter
        val contentOffset = tapOffset * scaleChange - tapOffset
        // 计算缩放后的边界
        val finalScale = scaleState.floatValue
        val maxOffsetX = size.width * (finalScale - 1) / 2
        val maxOffsetY = size.height * (finalScale - 1) / 2
        // 更新偏移量，并确保不超出边界
        offsetState.value = Offset(
            (offsetState.value.x - contentOffset.x).coerceIn(-maxOffsetX, maxOffsetX),
            (offsetState.value.y - contentOffset.y).coerceIn(-maxOffsetY, maxOffsetY)
        )
    }, onTap = { offset ->
        val index = itemOffset.element.indexAt(offset)
        if (currentSelectedIndex.intValue == index) {
            // Tapping the index that is already selected clears the selection to -1, and any other
            // index becomes selected.
            currentSelectedIndex.intValue = -1
        } else {
            currentSelectedIndex.intValue = index
        }

    }
    )
}
