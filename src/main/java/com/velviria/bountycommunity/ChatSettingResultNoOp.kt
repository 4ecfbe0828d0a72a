/*
 * This handler accepts any result code and intent and does nothing with them.
 */
package com.velviria.bountycommunity

import android.content.Intent

/**
 * 聊天结果无操作
 */
object ChatSettingResultNoOp : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {}
}
