package oms.mmc.repository

import callback.JsonCallback
import com.lzy.okgo.cache.CacheMode
import http.HttpClient
import net.sydalor.CallbackResult
import oms.mmc.repository.dto.model.AdDataModel
import oms.mmc.repository.dto.model.BCData
import oms.mmc.repository.dto.model.BCModel

/**
 * Fetches the server-configured entries (splash, floating entry, banners, dialogs) of one key from
 * the BC config service.
 */
object BCRepository {
    const val HOST = "https://bc.platform-one.example"

    /** Hands the entries configured for [key] to [callback] on the main thread; none on failure. */
    fun load(key: String, code: String = "0", callback: (List<BCData>) -> Unit) {
        loadModel(key, code) { model -> callback(model?.data?.list ?: emptyList()) }
    }

    /** As [load], with the whole answer (null on failure). */
    fun loadModel(key: String, code: String = "0", callback: (BCModel?) -> Unit) {
        HttpClient.get<BCModel>("$HOST/bc/$key").params("code", code)
            .execute(object : JsonCallback<BCModel>() {
                override fun onSuccess(response: CallbackResult<BCModel>) = callback(response.body)
                override fun onError(response: CallbackResult<BCModel>) = callback(null)
            })
    }

    /** Hands the blocks of the configured page [pageId] to [callback] on the main thread; null on failure. */
    fun loadPage(
        pageId: String, params: Map<String, String>, cacheMode: CacheMode = CacheMode.NO_CACHE,
        callback: (AdDataModel?) -> Unit
    ) {
        val request = HttpClient.get<PageAnswer>("$HOST/bc/page_$pageId").cacheMode(cacheMode)
        params.forEach { (k, v) -> request.params(k, v) }
        request.execute(object : JsonCallback<PageAnswer>() {
            override fun onSuccess(response: CallbackResult<PageAnswer>) =
                callback(AdDataModel().apply { data = response.body?.data?.list ?: ArrayList() })
            override fun onError(response: CallbackResult<PageAnswer>) = callback(null)
        })
    }

    /** The service's answer for a page: {"data":{"list":[block, ...]}}. */
    class PageAnswer(val data: Blocks?) {
        class Blocks(val list: MutableList<oms.mmc.repository.dto.model.AdBlockModel>?)
    }
}
