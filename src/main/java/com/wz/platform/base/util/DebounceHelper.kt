/*
 * Debounces actions: each call cancels the previous job and launches a new one in the given scope
 * that waits delayMs before running the action.
 */
package com.wz.platform.base.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @description 防抖
 */
class DebounceHelper(private val scope: CoroutineScope) {

    private var job: Job? = null

    fun debounce(delayMs: Long, action: suspend CoroutineScope.() -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(delayMs)
            action()
        }
    }
}
