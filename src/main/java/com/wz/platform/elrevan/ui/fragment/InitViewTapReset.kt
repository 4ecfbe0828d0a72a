/*
 * Pointer-input block that clears the isClickMingShuMenuIndex flag through
 * ElreVanMingShuFragment.setBooleanStateValue.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class InitViewTapReset(
    private val isClickMingShuMenuIndex: MutableState<Boolean>
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(pointerInputScope: PointerInputScope) {
        // detectTapGestures keeps listening until its coroutine is cancelled, and onPress fires on
        // touch-down, so every press resets the flag again.
        pointerInputScope.detectTapGestures(
            onPress = {
                ElreVanMingShuFragment.setBooleanStateValue(isClickMingShuMenuIndex, false)
            }
        )
    }
}
