/*
 * Issues cached GET requests for detail data. loadDetail wraps its lambda in
 * FenvoVelDetailCallback. loadBaZhaiDetail takes a ready JsonCallback instead, so its callers
 * handle the cache and network results themselves.
 */
package app.fenvovel.request

import api.ApiUrls
import callback.JsonCallback
import com.lzy.okgo.cache.CacheMode
import com.wz.platform.compass.modules.drasavan.bean.BaZhaiDetailData
import com.wz.platform.compass.modules.drasavan.bean.FenvoVelDetailBean
import http.HttpClient

object FenvoVelRepository {

    fun loadDetail(type: String, callback: (FenvoVelDetailBean?) -> Unit) {
        HttpClient.get(ApiUrls.drasavanUrl)
            .params("type", type)
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(2 * 24 * 60 * 60 * 1000L)
            .execute(FenvoVelDetailCallback(callback))
    }

    fun loadBaZhaiDetail(
        forward: String,
        direction: String,
        callback: JsonCallback<BaZhaiDetailData>
    ) {
        HttpClient.get(ApiUrls.analyzeHouseUrl)
            .params("forward", forward)
            .params("direction", direction)
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(2 * 60 * 60 * 1000L)
            .execute(callback)
    }
}
