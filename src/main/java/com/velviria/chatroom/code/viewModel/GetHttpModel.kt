/*
 * Builds a GET request for an HttpModel of TeaInfoResult, applies the optional params and headers,
 * the cache settings and the given converter, and then runs the request synchronously. The outcome
 * is returned as a Response instead of an exception. A successful call yields the parsed body. A
 * failed call yields the call's exception. A thrown error yields that throwable. Each path resumes
 * the caller at most once, and only while the coroutine is still active.
 */
package com.velviria.chatroom.code.viewModel

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.chatroom.code.ui.teainfo.model.TeaInfoResult
import http.HttpClient
import convert.ResponseConverter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.model.Response

/**
 * 以GET方式同步执行请求，并把结果、状态码和提示封装为Response返回
 */
suspend fun getHttpModel(
    url: String,
    params: HttpParams?,
    headers: HttpHeaders?,
    useCache: Boolean,
    cacheKey: String?,
    cacheTime: Long?,
    converter: ResponseConverter<HttpModel<TeaInfoResult>>
): Response<HttpModel<TeaInfoResult>> {
    val req = HttpClient.get<HttpModel<TeaInfoResult>>(url)
    return suspendCancellableCoroutine { cont ->
        params?.let {
            req.params(it)
        }
        headers?.let {
            req.headers(it)
        }
        // Caching is set up only when useCache is true; in every other case cacheKey and cacheTime
        // are ignored.
        if (useCache) {
            req.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            if (cacheKey != null) {
                req.cacheKey(cacheKey)
            }
            if (cacheTime != null) {
                req.cacheTime(cacheTime)
            } else {
                // Without an explicit cacheTime, an entry lasts two hours:
                // TimeUnit.HOURS.toMillis(2) = 7,200,000 ms.
                req.cacheTime(TimeUnit.HOURS.toMillis(2))
            }
        }
        req.converter(converter)
        try {
            val result: Response<HttpModel<TeaInfoResult>>
            // execute() blocks the current thread until the request finishes, and the coroutine is
            // resumed only after that.
            val execute = req.adapt().execute()
            if (execute.isSuccessful) {
                val response = Response(execute.body, null)
                val error = HttpErrorUtil.getErrorInfo(execute)
                if (!execute.isSuccessful) {
                    response.core = error.code
                    response.msg = error.msg
                } else {
                    // An error code of -1 counts as no error, so the reply becomes core 200 with
                    // the success text; any other code, such as 0, is kept along with its message.
                    response.core = if (error.code != -1) error.code else 200
                    response.msg = if (error.code != -1) error.msg else "成功"
                }
                result = response
                if (cont.isActive) {
                    cont.resume(result)
                }
            } else {
                // On failure the body is left null and the call's exception is kept, while core
                // and msg come from the error info.
                val response = Response<HttpModel<TeaInfoResult>>(null, execute.exception)
                val error = HttpErrorUtil.getErrorInfo(execute)
                if (!execute.isSuccessful) {
                    response.core = error.code
                    response.msg = error.msg
                } else {
                    response.core = if (error.code != -1) error.code else 200
                    response.msg = if (error.code != -1) error.msg else "成功"
                }
                result = response
                if (cont.isActive) {
                    cont.resume(result)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            val response = Response<HttpModel<TeaInfoResult>>(null, e)
            val result = response
            if (cont.isActive) {
                cont.resume(result)
            }
        }
    }
}
