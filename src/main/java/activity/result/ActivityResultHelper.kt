/*
 * Wraps one activity-result registration so each launch can carry its own callback; results reach
 * whichever callback the latest launch stored.
 */
package activity.result

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

class ActivityResultHelper<I, O>(
    activityResultCaller: ActivityResultCaller,
    activityResultContract: ActivityResultContract<I, O>
) {
    /**
     * Registered at construction, since AndroidX requires registering before the caller reaches
     * STARTED; the lambda reads callback only when a result arrives.
     */
    private val launcher: ActivityResultLauncher<I>? =
        activityResultCaller.registerForActivityResult(activityResultContract) { result -> callback?.onActivityResult(result) }

    private var callback: ActivityResultCallback<O>? = null

    fun launch(input: I, callback: ActivityResultCallback<O>?) {
        // Stored before launching so the result is routed here; a later launch replaces it.
        this.callback = callback
        launcher?.launch(input)
    }

    fun unregister() {
        launcher?.unregister()
    }
}
