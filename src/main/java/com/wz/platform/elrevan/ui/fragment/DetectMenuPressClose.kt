/*
 * Closes the menu on any press by writing false into the shared menu state.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 监听屏幕按下事件：按下时把 isClickMingShuMenuIndex 置为 false。
 */
internal suspend fun PointerInputScope.detectMenuPressClose(
    isClickMingShuMenuIndex: MutableState<Boolean>,
) {
    // onPress fires at press-down, before a tap or long press is recognized.
    detectTapGestures(
        onPress = { ElreVanFortuneYearFragment.writeIsMenuOpenOf(isClickMingShuMenuIndex, false) },
    )
}
