package com.weldano.platform.name.viewmodel

import com.weldano.platform.name.bean.LorveRoNameListBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NameListCallback(
    private val continuation: CancellableContinuation<LorveRoNameListBean?>
) : (LorveRoNameListBean?, String?) -> Unit {
    override fun invoke(p1: LorveRoNameListBean?, p2: String?) {
        // Skips a callback that arrives after cancellation or an earlier resume, because resuming
        // twice throws. The error text p2 is dropped.
        if (continuation.isActive && !continuation.isCompleted) {
            if (p1 != null) {
                continuation.resume(p1)
            } else {
                continuation.resume(null)
            }
        }
    }
}
