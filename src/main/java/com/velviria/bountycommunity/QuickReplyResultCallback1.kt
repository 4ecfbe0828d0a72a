/*
 * Relays each ActivityResult to the function stored in callback, passing the result code and the
 * nullable data intent.
 */
package com.velviria.bountycommunity

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class QuickReplyResultCallback1<O> : ActivityResultCallback<ActivityResult> {
    /**
     * 快捷回复
     */
    lateinit var callback: (Int, Intent?) -> Unit

    /**
     * callback must already be assigned here, since an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    override fun onActivityResult(result: ActivityResult) {
        // 将ActivityResult转换为需要的格式
        callback(result.resultCode, result.data)
    }
}
