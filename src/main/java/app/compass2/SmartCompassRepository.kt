/*
 * Loads the smart compass info list, and the tip for the stored tip type, over HTTP using OkGo
 * caching that stays valid for the current day. Both callbacks send cache hits into onSuccess.
 * onSuccess turns the body back into JSON, saves it in CompassSmartStore and then calls the
 * caller's lambda. On a request error, each callback falls back first to the store's saved JSON
 * and then to EncodedStrings.
 */
package app.compass2

import android.text.TextUtils
import api.ApiUrls
import app.compass.store.CompassSmartStore
import app.compass.store.EncodedStrings
import callback.JsonCallback
import com.google.gson.Gson
import com.lzy.okgo.cache.CacheMode
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfo
import com.wz.platform.compass.modules.smart.entity.SmartCompassTip
import http.HttpClient
import net.sydalor.CallbackResult
import com.google.gson.reflect.TypeToken

object SmartCompassRepository {
    fun fetchCompassInfo(callback: (List<SmartCompassInfo>) -> Unit) {
        // The URL is also the cache key, so only one cached copy of the info list exists.
        val url = ApiUrls.smartDiskUrl
        HttpClient.getRequest(url)
            .cacheMode(CacheMode.VALID_FOR_TODAY)
            .cacheKey(url)
            .execute(InfoCallback(callback))
    }

    fun fetchCompassTip(callback: (SmartCompassTip) -> Unit) {
        // The type is read once per call and used for the query parameter, the cache key and
        // TipCallback's store key, so all three stay the same for that request.
        val type = CompassSmartStore.getInstance().tipType
        val url = ApiUrls.smartTipsUrl
        // The cache key appends the type, so each tip type is cached separately under "url?type".
        HttpClient.getRequest(url)
            .params("type", type)
            .cacheMode(CacheMode.VALID_FOR_TODAY)
            .cacheKey("$url?$type")
            .execute(TipCallback(type, callback))
    }

    private class InfoCallback(
        private val callback: (List<SmartCompassInfo>) -> Unit
    ) : JsonCallback<List<SmartCompassInfo>>() {
        /**
         * Forwarding sends a cached body down the same path as a network body, which includes
         * saving it to the store again.
         */
        override fun onCacheSuccess(response: CallbackResult<List<SmartCompassInfo>>?) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }

        override fun onError(response: CallbackResult<List<SmartCompassInfo>>?) {
            super.onError(response)
            // Fallback order is the JSON saved by onSuccess, then the built-in string. If both are
            // empty, the caller still receives an empty list.
            val cacheData = CompassSmartStore.getInstance().smartCompassInfo
            val json = if (!TextUtils.isEmpty(cacheData)) {
                cacheData
            } else {
                EncodedStrings.getString()
            }
            if (TextUtils.isEmpty(json)) {
                callback.invoke(emptyList())
                return
            }
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the List element type, which Gson would
            // otherwise lose to erasure.
            val type = object : TypeToken<List<SmartCompassInfo>>() {}.type
            val list: List<SmartCompassInfo> = gson.fromJson(json, type)
            callback.invoke(list)
        }

        override fun onSuccess(response: CallbackResult<List<SmartCompassInfo>>?) {
            // A null response or null body ends here, and the callback is not called.
            response?.body?.let {
                val store = CompassSmartStore.getInstance()
                val gson = Gson()
                val json = gson.toJson(it)
                store.setSmartCompassInfo(json)
                callback.invoke(it)
            }
        }
    }

    private class TipCallback(
        private val key: String,
        private val callback: (SmartCompassTip) -> Unit
    ) : JsonCallback<SmartCompassTip>() {
        override fun onCacheSuccess(response: CallbackResult<SmartCompassTip>?) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }

        override fun onError(response: CallbackResult<SmartCompassTip>?) {
            super.onError(response)
            // Looks up JSON saved under the same tip type this callback was built with.
            val cacheData = CompassSmartStore.getInstance().getTipData(key)
            val json = if (!TextUtils.isEmpty(cacheData)) {
                cacheData
            } else {
                // A null fallback becomes an empty string, so the emptiness check below handles
                // both cases.
                EncodedStrings.getTipFallback(key) ?: ""
            }
            // Unlike the info path, if no data is found, the callback is never invoked.
            if (TextUtils.isEmpty(json)) {
                return
            }
            val gson = Gson()
            val data = gson.fromJson(json, SmartCompassTip::class.java)
            callback.invoke(data)
        }

        override fun onSuccess(response: CallbackResult<SmartCompassTip>?) {
            response?.body?.let {
                val store = CompassSmartStore.getInstance()
                val gson = Gson()
                val json = gson.toJson(it)
                store.setTipData(key, json)
                callback.invoke(it)
            }
        }
    }
}
