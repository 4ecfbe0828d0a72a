/*
 * Gives ViewModels a coroutine helper whose scope runs on the main thread and is cancelled when
 * the ViewModel is cleared. Uncaught errors from launched blocks reach onException, which
 * subclasses may override. It also keeps a context from initialize and drops it on clearing.
 */
package oms.mmc.fast.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import oms.mmc.fast.vm.util.CoroutineUtil

/**
 *
 * @desc   : 构建 ViewModel，允许在此处进行协程
 */
open class BaseViewModel : ViewModel() {
    var context: Context? = null
    private val coroutineUtil = CoroutineUtil()

    init {
        // The hook is set in init so that errors from the very first launch already reach this
        // ViewModel's onException.
        coroutineUtil.exceptionHandler = { e -> onException(e) }
    }

    /** Keeps the screen's context (its activity), for calls that need one. */
    fun initialize(context: Context?) {
        this.context = context
    }

    fun doUILaunch(handler: CoroutineExceptionHandler = coroutineUtil.handler, block: suspend CoroutineScope.() -> Unit) {
        coroutineUtil.doUILaunch(handler, block)
    }

    open fun onException(ex: Throwable) {}

    suspend fun <T> doAsync(block: suspend CoroutineScope.() -> T): Deferred<T> {
        return coroutineUtil.doAsync(block)
    }

    override fun onCleared() {
        super.onCleared()
        coroutineUtil.cancel()
        context = null
    }
}
