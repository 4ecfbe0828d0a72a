package http

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.Callback
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.DeleteRequest
import com.lzy.okgo.request.GetRequest
import com.lzy.okgo.request.PostRequest
import com.lzy.okgo.request.PutRequest
import okhttp3.Request

/**
 * The app's HTTP entry: builds OkGo requests (the untyped overloads serve Kotlin callers that name no
 * body type; the callback decides it), holds the common headers and parameters, and adds request
 * interceptors to OkGo's OkHttp client.
 */
object HttpClient {

    /** Rewrites an outgoing request before it is sent. */
    fun interface RequestInterceptor {
        fun intercept(request: Request): Request
    }

    var appKey: String? = null
        private set
    var appId: String? = null
        private set
    var statAppKey: String? = null
        private set
    var statAppId: String? = null
        private set

    @JvmStatic
    fun getInstance(): HttpClient = this

    @JvmStatic
    fun <T> get(url: String): GetRequest<T> = OkGo.get(url)

    @JvmName("getAny")
    fun get(url: String): GetRequest<Any> = OkGo.get(url)

    @JvmStatic
    fun <T> post(url: String): PostRequest<T> = OkGo.post(url)

    @JvmName("postAny")
    fun post(url: String): PostRequest<Any> = OkGo.post(url)

    @JvmStatic
    fun <T> put(url: String): PutRequest<T> = OkGo.put(url)

    @JvmName("putAny")
    fun put(url: String): PutRequest<Any> = OkGo.put(url)

    @JvmStatic
    fun <T> delete(url: String): DeleteRequest<T> = OkGo.delete(url)

    @JvmName("deleteAny")
    fun delete(url: String): DeleteRequest<Any> = OkGo.delete(url)

    @JvmStatic
    fun getRequest(url: String): GetRequest<String> = OkGo.get(url)

    @JvmStatic
    fun stringRequest(url: String): PostRequest<String> = OkGo.post(url)

    /** GET with the callback at once. */
    fun get(url: String, callback: Callback<*>) {
        OkGo.get<Any>(url).execute(callback)
    }

    fun getCommonParams(): HttpParams = OkGo.getInstance().commonParams

    fun getCommonHeaders(): HttpHeaders = OkGo.getInstance().commonHeaders

    /** The app's key and id: the id goes with every request as mmc_appid (parameter) and mmc-appid (header). */
    fun initAppInfo(appKey: String?, appId: String?) {
        this.appKey = appKey
        this.appId = appId
        appId?.let {
            getCommonParams().put("mmc_appid", it)
            getCommonHeaders().put("mmc-appid", it)
        }
    }

    /** The key and id under which the app's statistics are reported. */
    fun initStatAppInfo(appKey: String?, appId: String?) {
        statAppKey = appKey
        statAppId = appId
    }

    fun cancelTag(tag: Any?) {
        OkGo.getInstance().cancelTag(tag)
    }

    fun cancel(tag: Any?) = cancelTag(tag)

    /** Adds the interceptors, in order, in front of every later request (tag names them in logs). */
    @JvmStatic
    fun addRequestInterceptors(tag: String, vararg interceptors: RequestInterceptor) {
        val go = OkGo.getInstance()
        val builder = go.okHttpClient.newBuilder()
        for (interceptor in interceptors) {
            builder.addInterceptor { chain -> chain.proceed(interceptor.intercept(chain.request())) }
        }
        go.setOkHttpClient(builder.build())
    }
}
