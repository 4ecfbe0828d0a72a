package com.weldano.platform.name.viewmodel

import com.weldano.platform.name.bean.LorveRoNameListBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NameListCallback(
    private val continuation: CancellableContinuation<LorveRoNameListBean?>
) : (LorveRoNameListBean?, String?) -> Unit {
    override fun invoke(bean: LorveRoNameListBean?, error: String?) {
        // Skips a callback that arrives after cancellation or an earlier resume, because resuming
        // twice throws. The error text is dropped.
        if (continuation.isActive && !continuation.isCompleted) {
            if (bean != null) {
                continuation.resume(bean)
            } else {
                continuation.resume(null)
            }
        }
    }
}
