/*
 * This handler accepts a result code and intent and does nothing with either.
 */
package com.velviria.bountycommunity

import android.content.Intent

object QuickReplyResultNoOp : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        // 无结果处理
    }
}
