/*
 * Splits each ActivityResult into its code and nullable intent and hands both to a caller-set
 * function.
 */
package com.velviria.bountycommunity

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * 结果回调
 */
class ConsultEvaluationResultCallback4<O> : ActivityResultCallback<ActivityResult> {
    /**
     * This needs a value before the first result, because an unset lateinit throws on access.
     */
    lateinit var callback: (Int, Intent?) -> Unit

    override fun onActivityResult(result: ActivityResult) {
        // 将ActivityResult转换为需要的格式
        callback(result.resultCode, result.data)
    }
}
