/*
 * Forwards an ActivityResult's result code and data intent to a function the caller assigns to
 * callback.
 */
package com.velviria.bountycommunity

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ConsultEvaluationResultCallback1<O> : ActivityResultCallback<ActivityResult> {
    /**
     * Assign before any result arrives; reading an unset lateinit throws.
     */
    lateinit var callback: (Int, Intent?) -> Unit

    override fun onActivityResult(result: ActivityResult) {
        // 将ActivityResult转换为需要的格式
        callback.invoke(result.resultCode, result.data)
    }
}
