/*
 * Keeps a locally stored compass-subscription flag in step with the server. queryStatus asks
 * SubscribeApi for the expiry of one subscription key and converts it from seconds to
 * milliseconds. refreshSubscription then writes whether that expiry lies in the future, and the
 * optional callback receives the same answer. On an error, or a response without expired_at,
 * nothing is written and no callback runs, so isSubscribed keeps returning the last stored value.
 * The single instance is created lazily on first access.
 */
package app.compass4

import com.wz.platform.compass.modules.smart.entity.SubscribeResultBean
import callback.JsonCallback
import net.sydalor.CallbackResult
import app.compass.store.CompassPrefs
import subscribe.SubscribeApi
import kotlin.LazyThreadSafetyMode

class DorrorelSubscription private constructor() {
    // Stores and returns whether the subscription has not expired yet
    private fun refreshSubscription(expiredAt: Long): Boolean {
        // Example: an expiry one second after now gives 1000 > 0, so true; an expiry equal to now
        // gives 0, so false.
        return if (expiredAt - System.currentTimeMillis() > 0) {
            CompassPrefs.getInstance().setIsSubscribeCompass(true)
            true
        } else {
            CompassPrefs.getInstance().setIsSubscribeCompass(false)
            false
        }
    }

    fun clearSubscription() {
        CompassPrefs.getInstance().setIsSubscribeCompass(false)
    }

    fun queryStatus(callback: ((Boolean) -> Unit)? = null) {
        requestStatus { expiredAt: Long -> notifyResult(expiredAt, callback) }
    }

    private fun notifyResult(expiredAt: Long, callback: ((Boolean) -> Unit)?) {
        val isSubscribed = refreshSubscription(expiredAt)
        callback?.invoke(isSubscribed)
    }

    private fun requestStatus(callback: (Long) -> Unit) {
        SubscribeApi.querySubscribe(
            "gaoji_dorrorel_subscribe",
            object : JsonCallback<SubscribeResultBean>() {
                override fun onSuccess(response: CallbackResult<SubscribeResultBean>?) {
                    // The expiry time arrives in seconds
                    response?.body?.data?.expired_at?.let {
                        // Scaled to milliseconds to compare with System.currentTimeMillis in
                        // refreshSubscription; for example, 90 s becomes 90,000 ms.
                        callback(it * 1000)
                    }
                }

                override fun onError(response: CallbackResult<SubscribeResultBean>?) {
                    super.onError(response)
                }
            },
        )
    }

    /**
     * Reads only the stored flag. queryStatus or refreshStatus must run to update it from the
     * server.
     */
    fun isSubscribed(): Boolean {
        return CompassPrefs.getInstance().getIsSubscribeCompass()
    }

    fun setSubscribed(subscribed: Boolean) {
        CompassPrefs.getInstance().setIsSubscribeCompass(subscribed)
    }

    fun refreshStatus() {
        queryStatus()
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses share one instance.
         */
        private val lazy: Lazy<DorrorelSubscription> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DorrorelSubscription() }

        val instance: DorrorelSubscription
            get() = lazy.value
    }
}
