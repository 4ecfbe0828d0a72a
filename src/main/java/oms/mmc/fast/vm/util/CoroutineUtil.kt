/*
 * Runs coroutines in one main-thread scope under a SupervisorJob, so one failed child does not
 * cancel the others. cancel ends the scope for good, and later launches are cancelled at once.
 * doUILaunch uses ErrorHandler by default, which passes an uncaught error to exceptionHandler and
 * then prints its stack trace.
 */
package oms.mmc.fast.vm.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * description: 用于处理协程
 */
internal class CoroutineUtil {
    companion object {
        val instance: CoroutineUtil by lazy {
            CoroutineUtil()
        }
    }

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    var exceptionHandler: ((Throwable) -> Unit)? = null
    val handler: CoroutineExceptionHandler = ErrorHandler(this)

    fun cancel() {
        job.cancel()
    }

    /**
     * 耗时操作
     */
    suspend fun <T> doAsync(block: suspend CoroutineScope.() -> T): Deferred<T> {
        // Runs the block on the IO dispatcher. A failure is kept in the returned Deferred and is
        // thrown on await, not passed to the handler.
        return scope.async(Dispatchers.IO) {
            block()
        }
    }

    /**
     * UI 操作
     */
    fun doUILaunch(handler: CoroutineExceptionHandler = this.handler, block: suspend CoroutineScope.() -> Unit) {
        scope.launch(context = Dispatchers.Main + handler) {
            block()
        }
    }

    private class ErrorHandler(val util: CoroutineUtil) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            util.exceptionHandler?.invoke(exception)
            exception.printStackTrace()
        }
    }
}
