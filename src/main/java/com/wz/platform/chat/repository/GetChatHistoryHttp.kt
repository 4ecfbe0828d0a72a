/*
 * Loads chat history with an HTTP GET and delivers it as a Response to a suspending caller.
 * Params, headers and cache options are applied to one request only when they are given. The
 * converter is then attached and the call is executed synchronously inside
 * suspendCancellableCoroutine. The result takes one of three forms: a parsed body with a
 * normalised status code, a null body with the call's exception and error code, or a null body
 * with a caught throwable. Every path resumes the continuation at most once, and only while it is
 * still active.
 */
package com.wz.platform.chat.repository

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatHistoryResponse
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
suspend fun getChatHistoryHttp(
    url: String,
    params: HttpParams?,
    headers: HttpHeaders?,
    isUseCache: Boolean,
    cacheKey: String?,
    cacheTime: Long?,
    converter: Converter<CommonRespBean<ChatHistoryResponse?>>
): Response<CommonRespBean<ChatHistoryResponse?>> {
    // No cancellation handler is registered, so the request is not aborted if the coroutine is
    // cancelled; the isActive checks only decide whether the result is delivered.
    return suspendCancellableCoroutine { cancellableContinuation ->
        val request = HttpClient.get<CommonRespBean<ChatHistoryResponse?>>(url)
        if (null != params) {
            request.params(params)
        }
        if (null != headers) {
            request.headers(headers)
        }
        // The key and lifetime below matter only in cache mode; with isUseCache false they are
        // ignored.
        if (isUseCache) {
            // In this mode a cached history is returned when present, and the network is contacted
            // only when there is none.
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            if (null != cacheKey) {
                request.cacheKey(cacheKey)
            }
            if (null != cacheTime) {
                request.cacheTime(cacheTime)
            } else {
                // The default lifetime is TimeUnit.HOURS.toMillis(2) = 7,200,000 ms, used whenever
                // cacheTime is null.
                request.cacheTime(TimeUnit.HOURS.toMillis(2))
            }
        }
        // The supplied converter decides how the raw body becomes
        // CommonRespBean<ChatHistoryResponse?>, so parsing failures surface from execute().
        request.converter(converter)
        try {
            // execute() blocks until the response or failure is available, which is why the work
            // happens inside the coroutine block rather than in a callback.
            val result = request.adapt().execute()
            if (result.isSuccessful) {
                val response = Response<CommonRespBean<ChatHistoryResponse?>>(result.body, null)
                val errorInfo: HttpErrorUtil.ErrorInfo = HttpErrorUtil.getErrorInfo(result)
                response.let { response ->
                    if (result.isSuccessful) {
                        // getErrorInfo's -1 is treated as no specific code and mapped to 200 with
                        // the success text; any other code, such as 0, is kept along with
                        // errorInfo.msg.
                        response.core = if (errorInfo.code != -1) errorInfo.code else 200
                        response.msg = if (errorInfo.code != -1) errorInfo.msg else "成功"
                    } else {
                        response.core = errorInfo.code
                        response.msg = errorInfo.msg
                    }
                }
                // The active check means a cancelled coroutine never has this response delivered
                // to it.
                if (cancellableContinuation.isActive) {
                    cancellableContinuation.resume(response)
                }
            } else {
                // A non-successful result keeps no body and takes both core and msg directly from
                // errorInfo.
                val response = Response<CommonRespBean<ChatHistoryResponse?>>(null, result.exception)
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
            // Exceptions never escape to the caller and come back as Response<CommonRespBean<ChatHistoryResponse?>>(null, t), without
            // core or msg.
            t.printStackTrace()
            val response = Response<CommonRespBean<ChatHistoryResponse?>>(null, t)
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(response)
            }
        }
    }
}
