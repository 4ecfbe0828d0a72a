/*
 * Forwards each ActivityResult's code and nullable intent to the function held in callback.
 */
package com.velviria.bountycommunity

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ServiceManagerResultCallback2<O> : ActivityResultCallback<ActivityResult> {

    /**
     * Set this before any result arrives; an unassigned lateinit throws when read.
     */
    lateinit var callback: (Int, Intent?) -> Unit
    override fun onActivityResult(result: ActivityResult) {
        // 处理返回结果
        callback(result.resultCode, result.data)
    }
}
