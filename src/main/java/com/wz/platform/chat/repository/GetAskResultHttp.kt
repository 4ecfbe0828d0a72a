/*
 * Fetches an ask-result payload with an HTTP GET and turns the outcome into a Response that a
 * coroutine can await. The request is built step by step from the optional arguments, given the
 * converter that parses the body, and then run inside the suspendCancellableCoroutine block. A
 * successful call gives the parsed body with a status code and message taken from HttpErrorUtil. A
 * failed call gives the call's exception with the same code fields, and a thrown error gives only
 * the throwable.
 */
package com.wz.platform.chat.repository

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatAskResultBean
import com.lzy.okgo.convert.Converter
import http.HttpClient
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.model.Response

/**
 * Runs a GET request with optional params, headers and caching, and wraps the
 * body or the error together with its code and message into a [Response].
 */
suspend fun getAskResultHttp(
    url: String,
    params: HttpParams?,
    headers: HttpHeaders?,
    isUseCache: Boolean,
    cacheKey: String?,
    cacheTime: Long?,
    converter: Converter<CommonRespBean<ChatAskResultBean?>>
): Response<CommonRespBean<ChatAskResultBean?>> {
    // The continuation is resumed from inside this block once the synchronous execute() returns,
    // so the calling thread waits for the whole network round trip.
    return suspendCancellableCoroutine { cancellableContinuation ->
        val request = HttpClient.get<CommonRespBean<ChatAskResultBean?>>(url)
        if (null != params) {
            request.params(params)
        }
        if (null != headers) {
            request.headers(headers)
        }
        // Cache settings apply only when isUseCache is true; otherwise cacheKey and cacheTime are
        // ignored and no cache mode is set here.
        if (isUseCache) {
            // IF_NONE_CACHE_REQUEST serves a stored entry when one exists and goes to the network
            // only when none does.
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            if (null != cacheKey) {
                request.cacheKey(cacheKey)
            }
            if (null != cacheTime) {
                request.cacheTime(cacheTime)
            } else {
                // With no cacheTime given, an entry lives 2 hours, which is 7,200,000 ms.
                request.cacheTime(TimeUnit.HOURS.toMillis(2))
            }
        }
        // The converter is attached before adapt() so that the adapted call parses the body with
        // it.
        request.converter(converter)
        try {
            val result = request.adapt().execute()
            if (result.isSuccessful) {
                val response = Response<CommonRespBean<ChatAskResultBean?>>(result.body, null)
                val errorInfo: HttpErrorUtil.ErrorInfo = HttpErrorUtil.getErrorInfo(result)
                response.let { response ->
                    if (result.isSuccessful) {
                        // A code of -1 from getErrorInfo is replaced by 200 and the fixed success
                        // message; for example, -1 gives core 200, while 0 keeps core 0 and
                        // errorInfo.msg.
                        response.core = if (errorInfo.code != -1) errorInfo.code else 200
                        response.msg = if (errorInfo.code != -1) errorInfo.msg else "成功"
                    } else {
                        response.core = errorInfo.code
                        response.msg = errorInfo.msg
                    }
                }
                // Resuming only while the continuation is active keeps a cancelled caller from
                // receiving this result.
                if (cancellableContinuation.isActive) {
                    cancellableContinuation.resume(response)
                }
            } else {
                // On failure the body is null, and the call's own exception travels with the code
                // and message copied straight from errorInfo.
                val response = Response<CommonRespBean<ChatAskResultBean?>>(null, result.exception)
                val errorInfo: HttpErrorUtil.ErrorInfo = HttpErrorUtil.getErrorInfo(result)
                response.let { response ->
                    if (result.isSuccessful) {
                        response.core = if (errorInfo.code != -1) errorInfo.code else 200
                        response.msg = if (errorInfo.code != -1) errorInfo.msg else "成功"
                    } else {
                        response.core = errorInfo.code
                        response.msg = errorInfo.msg
                    }
                }
                if (cancellableContinuation.isActive) {
                    cancellableContinuation.resume(response)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // Any throwable from building or running the call is printed and returned with no core
            // or msg set, so callers must not rely on those fields here.
            val response = Response<CommonRespBean<ChatAskResultBean?>>(null, t)
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(response)
            }
        }
    }
}
