/*
 * Converts each ActivityResult into a call on the assigned callback, giving it the result code and
 * possibly null data.
 */
package com.velviria.bountycommunity

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ServiceManagerResultCallback1<O> : ActivityResultCallback<ActivityResult> {

    /**
     * 服务管理
     */
    lateinit var callback: (Int, Intent?) -> Unit

    /**
     * Throws UninitializedPropertyAccessException if callback was never assigned before this
     * result.
     */
    override fun onActivityResult(result: ActivityResult) {
        // 处理返回结果
        callback(result.resultCode, result.data)
    }
}
