/*
 * Suspends a coroutine on an h_2 task and returns its j() value, throwing its i() exception or
 * cancelling when l() is true.
 */
package app.tasks

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import t4.a_2
import t4.h_2

/**
 * 等待 Task 完成并返回结果的简单扩展（不传取消 token）。
 */
suspend fun <T> h_2<T>.await(): T = awaitImpl(this, null)

private suspend fun <T> awaitImpl(task: h_2<T>, cancellationToken: a_2?): T {
    // fast path
    if (task.m()) {
        task.i()?.let { throw it }
        if (task.l()) throw CancellationException("Task ${task} was cancelled normally.")
        return task.j()
    }

    // Otherwise registers a callback through b() that maps the same three outcomes onto the
    // continuation.
    return suspendCancellableCoroutine { cont ->
        task.b(PageNavigator.directExecutor) { completed ->
            val exception = completed.i()
            if (exception == null) {
                if (completed.l()) {
                    cont.cancel()
                } else {
                    cont.resume(completed.j())
                }
            } else {
                cont.resumeWithException(exception)
            }
        }
    }
}
