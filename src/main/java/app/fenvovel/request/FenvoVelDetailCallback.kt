/*
 * Adapts JsonCallback to a single lambda. Both the cache path and the network path deliver the
 * parsed body, or null when result is null, so the lambda runs once for each of these paths that
 * fires.
 */
package app.fenvovel.request

import com.wz.platform.compass.modules.drasavan.bean.FenvoVelDetailBean
import callback.JsonCallback
import net.sydalor.CallbackResult

class FenvoVelDetailCallback(
    private val callback: (FenvoVelDetailBean?) -> Unit
) : JsonCallback<FenvoVelDetailBean>() {

    override fun onCacheSuccess(result: CallbackResult<FenvoVelDetailBean>?) {
        // The base cache handling runs first, and then the cached result is routed through
        // onSuccess.
        super.onCacheSuccess(result)
        onSuccess(result)
    }

    override fun onSuccess(result: CallbackResult<FenvoVelDetailBean>?) {
        callback(result?.body)
    }
}
