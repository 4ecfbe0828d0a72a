/*
 * Registers a result launcher for the contract as soon as it is built, so instances must be
 * created before the caller reaches the started state. Each launch variant funnels into
 * launchWithOptions, which stores the callback in a shared field and then launches. The registered
 * lambda forwards each result to whatever callback that field holds when the result arrives.
 */
package oms.mmc.actresult.launcher

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

/**
 * 封装ActivityResult的启动与结果回调
 */
open class ActivityLauncher<I, O> constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) {
    /**
     * Overwritten by every launch; when null, the result is dropped.
     */
    private var callback: ActivityResultCallback<O>? = null
    protected val context: Context = PermissionChecker.contextOf(caller)
    private val launcher: ActivityResultLauncher<I> = caller.registerForActivityResult(contract) { result ->
        callback?.onActivityResult(result)
    }
    
    open fun launch(callback: ActivityResultCallback<O>? = null) {
        launchWithOptions(null, null, callback)
    }
    
    open fun launchWithInput(input: I?, callback: ActivityResultCallback<O>?) {
        launchWithOptions(input, null, callback)
    }
    
    open fun launchWithOptions(input: I?, options: ActivityOptionsCompat?, callback: ActivityResultCallback<O>?) {
        this.callback = callback
        @Suppress("UNCHECKED_CAST")
        launcher.launch(input as I, options)
    }
    
    open fun unregister() {
        launcher.unregister()
    }
}
