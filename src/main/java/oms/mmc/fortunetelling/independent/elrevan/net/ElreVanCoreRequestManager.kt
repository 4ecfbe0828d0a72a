/*
 * Builds GET requests for the doushu algorithm endpoint through one shared instance.
 * getDoushuRequest puts the caller's fields into HttpParams, adds the optional fields only when
 * they differ from their "absent" values, and passes the set through RequestParams.build. It then
 * attaches signed and common headers, caching and retries. The request is returned without being
 * run, so the caller executes it and can later cancel it with cancelByTag using the same tag.
 */
package oms.mmc.fortunetelling.independent.elrevan.net

import android.content.Context
import android.text.TextUtils
import app.config4.ApiHosts
import app.pay.api.RequestParams
import app.velvirex.LorneToApi
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.GetRequest
import http.HttpClient
import kotlin.LazyThreadSafetyMode
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean

class ElreVanCoreRequestManager {

    companion object {
        /**
         * A synchronized lazy makes concurrent first calls share one instance. instanceLazy
         * exposes it as a JVM static getter.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ElreVanCoreRequestManager()
        }
        val instance by lazyInstance
        @JvmStatic
        val instanceLazy get() = instance
    }

    /**
     * Cancels whatever requests were tagged with this value in getDoushuRequest.
     */
    fun cancelByTag(tag: Any?) {
        HttpClient.getInstance().cancelTag(tag)
    }

    fun getDoushuRequest(context: Context?, name: String?, birthday: String?, gender: String?, year: Int, months: Int, day: String,filter: String?, tag: Any?): GetRequest<ElreVanDataBean> {

        val request = HttpClient.get<ElreVanDataBean>("https://api.service.example/algorithm/v1/elrevan/doushu")
        // The host and path must match the URL above, or the headers no longer fit the request.
        val httpHeaders: HttpHeaders = ApiHosts.buildHeaders("api.service.example", request.method.toString(), "/algorithm/v1/elrevan/doushu")
        var params = HttpParams()
        params.put("birthday", birthday)
        params.put("gender", gender)
        params.put("filter", filter)
            params.put("name", name)
        // 0 means "no year", so year=0 sends nothing and any other value is sent.
        if (year!=0){
            params.put("year", year)
        }
        // -1 is the "absent" value, so months=0 is still sent.
        if (months!=-1){
            params.put("months", months)
        }
        // day is non-null, but an empty string leaves yunshi_time out.
        if (!TextUtils.isEmpty(day)){
            params.put("yunshi_time", day)
        }

        params.put("encryption","yes")
        // The app's common parameters join once every parameter is added.
        params = RequestParams.build(params, true)

        request.tag(tag)
        request.headers(httpHeaders)
        request.headers(LorneToApi.commonHeaders())
        request.params(params)
        // VALID_FOR_TODAY lets a cached response be reused under that cache mode, and up to 3
        // retries are allowed.
        request.cacheMode(CacheMode.VALID_FOR_TODAY)
        request.retryCount(3)
        return request
    }

}
