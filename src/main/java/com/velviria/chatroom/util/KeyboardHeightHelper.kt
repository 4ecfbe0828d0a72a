/*
 * Saves the measured keyboard height to preferences and reads it back with a floor, both under the
 * same key.
 */
package com.velviria.chatroom.util

import android.view.View
import com.velviria.bountycommunity.utils.PreferenceStore
import app.util.AppContextHolder

object KeyboardHeightHelper {
    /**
     * 获取保存的键盘高度
     */
    fun getKeyboardHeight(view: View?): Int {
        val key = "keyboardHeight"
        val height = if (view?.isInEditMode == true) 400 else PreferenceStore.getInt(key, 0)
        val threshold = (if (view?.isInEditMode == true) 1080 else DisplayUtils.getScreenHeight(AppContextHolder.instance.context)) / 5
        // The threshold is a fifth of the screen height, and any lower stored value, including the
        // unset 0, becomes two fifths. Example: a 2000 screen gives a threshold of 400 and a
        // result of 800.
        return if (height < threshold) threshold * 2 else height
    }

    /**
     * 保存键盘高度
     */
    fun saveKeyboardHeight(height: Int) {
        val key = "keyboardHeight"
        PreferenceStore.putInt(key, height)
    }
}
