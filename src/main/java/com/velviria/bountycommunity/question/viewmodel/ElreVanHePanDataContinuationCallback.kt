/*
 * Turns a callback-style result into the value of a suspended coroutine by resuming its
 * continuation with the delivered ElreVanDataBean, null included.
 */
package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.elrevan.bean.ElreVanDataBean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 排盘接口回调
 */
class ElreVanHePanDataContinuationCallback(
    private val continuation: CancellableContinuation<ElreVanDataBean?>
) : (ElreVanDataBean?) -> Unit {
    override fun invoke(data: ElreVanDataBean?) {
        // A cancelled or already resumed continuation is no longer active, so it is left alone.
        if (continuation.isActive) {
            continuation.resume(data)
        }
    }
}
