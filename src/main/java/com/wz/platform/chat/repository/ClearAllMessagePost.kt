/*
 * Sends a POST to the given url and returns the reply, parsed as
 * CommonRespBean<DeleteMessageResponseBean>, from a suspend function. The request is assembled
 * from whichever optional params, headers and cache settings are present, then executed
 * synchronously inside suspendCancellableCoroutine. The outcome, whether success, HTTP failure or
 * thrown error, always comes back as a Response rather than an exception, with core and msg filled
 * from HttpErrorUtil on the first two paths.
 */
package com.wz.platform.chat.repository

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.DeleteMessageResponseBean
import http.HttpClient
import java.util.concurrent.TimeUnit
import com.lzy.okgo.convert.Converter
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import oms.mmc.fast.vm.model.Response

class ClearAllMessagePost(private val url: String,
                               private val params: HttpParams?,
                               private val headers: HttpHeaders?,
                               private val isUseCache: Boolean,
                               private val cacheKey: String?,
                               private val cacheTime: Long?,
                               private val converter: Converter<CommonRespBean<DeleteMessageResponseBean>>
) {
    // Runs the request synchronously; the result is only delivered while the coroutine is still active
    suspend fun execute(): Response<CommonRespBean<DeleteMessageResponseBean>> = suspendCancellableCoroutine { continuation ->
        val request = HttpClient.post<CommonRespBean<DeleteMessageResponseBean>>(url)
        // Null params or headers are simply skipped, so the POST can be sent with neither.
        if (params != null) {
            request.params(params)
        }
        if (headers != null) {
            request.headers(headers)
        }
        if (isUseCache) {
            // With caching on, a stored reply is returned without a network call when one exists;
            // otherwise the server is contacted.
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            if (cacheKey != null) {
                // A null cacheKey leaves the request's own default key in place.
                request.cacheKey(cacheKey)
            }
            if (cacheTime != null) {
                request.cacheTime(cacheTime)
            } else {
                // The fallback lifetime is TimeUnit.HOURS.toMillis(2), which is 7,200,000 ms.
                request.cacheTime(TimeUnit.HOURS.toMillis(2))
            }
        }
        request.converter(converter)
        try {
            // adapt().execute() blocks until the reply or an error arrives.
            val response = request.adapt().execute()
            if (response.isSuccessful) {
                val temp = Response<CommonRespBean<DeleteMessageResponseBean>>(response.body, null)
                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                if (!response.isSuccessful) {
                    temp.core = errorInfo.code
                    temp.msg = errorInfo.msg
                } else {
                    // A code of -1 from HttpErrorUtil is mapped to 200 with the fixed success
                    // text; any other code, such as 500, is copied with its message.
                    temp.core = if (errorInfo.code != -1) errorInfo.code else 200
                    temp.msg = if (errorInfo.code == -1) "成功" else errorInfo.msg
                }
                if (continuation.isActive) {
                    continuation.resume(temp)
                }
            } else {
                // The failed reply carries no body, only response.exception, so callers must check
                // the throwable before reading data.
                val temp = Response<CommonRespBean<DeleteMessageResponseBean>>(null, response.exception)
                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                if (!response.isSuccessful) {
                    temp.core = errorInfo.code
                    temp.msg = errorInfo.msg
                } else {
                    temp.core = if (errorInfo.code != -1) errorInfo.code else 200
                    temp.msg = if (errorInfo.code == -1) "成功" else errorInfo.msg
                }
                if (continuation.isActive) {
                    continuation.resume(temp)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // Exceptions are printed and wrapped with a null body, so execute does not rethrow
            // them to the caller.
            if (continuation.isActive) {
                continuation.resume(Response<CommonRespBean<DeleteMessageResponseBean>>(null, t))
            }
        }
    }
}
