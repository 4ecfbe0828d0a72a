package ad

import com.lzy.okgo.cache.CacheMode
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.BCRepository
import oms.mmc.repository.dto.model.AdDataModel

/**
 * Requests the ad blocks of one position (page) of the server-configured (BC) pages. The answer
 * reaches the callback on the main thread; null when the request failed.
 */
object AdRequest {

    /** The API host of the BC service at [domain]. */
    @JvmStatic
    fun getApiHost(domain: String): String = "https://$domain"

    /** The host of the BC service's H5 pages at [domain]. */
    @JvmStatic
    fun getH5Host(domain: String): String = "https://$domain/h5"

    /** The blocks of [position] with the page config's parameters and the user's region. */
    fun loadAd(config: BCPageConfig, position: String, locationCode: String?, callback: (AdDataModel?) -> Unit) {
        val params = config.adParams.toMutableMap()
        if (!locationCode.isNullOrEmpty()) params["location_code"] = locationCode
        BCRepository.loadPage(position, params, callback = callback)
    }

    /** The blocks of [position] for [userId]; [debug] asks for the service's test entries. */
    fun requestAds(debug: Boolean, position: String, userId: String?, callback: (AdDataModel?) -> Unit) {
        requestAd(debug, position, userId, false, CacheMode.NO_CACHE, null, callback)
    }

    /** The blocks of [position] for [userId] with the page's [params]; a page config not in [release] mode asks for the test entries too. */
    fun load(debug: Boolean, position: String, userId: String?, params: Map<String, String>, release: Boolean, callback: (AdDataModel?) -> Unit) =
        requestAd(debug || !release, position, userId, false, CacheMode.NO_CACHE, params, callback)

    /** As [requestAds], with the cache mode and extra parameters of the request. */
    fun requestAd(
        debug: Boolean, position: String, userId: String?, vip: Boolean, cacheMode: CacheMode,
        params: Map<String, String>?, callback: (AdDataModel?) -> Unit
    ) {
        val all = HashMap<String, String>()
        params?.let { all.putAll(it) }
        all["user_id"] = userId ?: ""
        all["is_vip"] = if (vip) "1" else "0"
        if (debug) all["debug"] = "1"
        BCRepository.loadPage(position, all, cacheMode, callback)
    }
}
