/*
 * Fetches level-3 overseas regions over HTTP and hands the resulting list, or null, to a callback.
 * The request is cached under LING_JI_CACHE mode, and a cache hit is routed into onSuccess, so
 * callers receive cached and fresh results the same way.
 */
package archive.region

import app.config2.RegionPaths
import app.pay.api.RequestParams
import callback.JsonCallback
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.wz.platform.archive.bean.AddressRegionBean
import com.wz.platform.base.bean.CommonRespBean
import http.HttpClient
import net.sydalor.CallbackResult

object AddressRegionRepository {

    fun loadOverseaRegions(callback: (List<AddressRegionBean>?) -> Unit) {
        val params = HttpParams().apply {
            put("level", "3")
            put("type", "oversea")
        }

        HttpClient.get(RegionPaths.regionsPath)
            .params(RequestParams.build(params, true))
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(1000L * 60 * 60 * 2)
            .execute(AddressRegionCallback(callback))
    }

    private class AddressRegionCallback(
        private val callback: (List<AddressRegionBean>?) -> Unit
    ) : JsonCallback<CommonRespBean<List<AddressRegionBean>>>() {

        override fun onCacheSuccess(response: CallbackResult<CommonRespBean<List<AddressRegionBean>>>?) {
            // The super call runs first so the base callback handles the cache event before the
            // result is forwarded.
            super.onCacheSuccess(response)
            onSuccess(response)
        }

        override fun onSuccess(result: CallbackResult<CommonRespBean<List<AddressRegionBean>>>?) {
            val response = result?.body
            // Null when the body or its data is null.
            val regionBeans = response?.data
            callback(regionBeans)
        }

        /**
         * Errors report null, which is the same value a response without data produces.
         */
        override fun onError(response: CallbackResult<CommonRespBean<List<AddressRegionBean>>>?) {
            super.onError(response)
            callback(null)
        }
    }
}
