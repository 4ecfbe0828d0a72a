/*
 * Sends a GET for the evaluation list with optional params, headers and caching, and runs it
 * synchronously inside suspendCancellableCoroutine. The outcome always becomes a Response holding
 * either the parsed body or the exception, plus a code and a message; failures resume normally and
 * are never thrown to the caller.
 */
package com.velviria.chatroom.code.viewModel

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.chatroom.code.ui.teainfo.model.TeaEvaListResult
import convert.Converter
import http.HttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.model.Response
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * 发起 GET 请求（可选缓存），结果封装为 Response
 */
suspend fun requestEvaluateList(
    url: String,
    params: HttpParams?,
    headers: HttpHeaders?,
    isUseCache: Boolean,
    cacheKey: String?,
    cacheTime: Long?,
    converter: Converter<HttpModel<TeaEvaListResult>>
): Response<HttpModel<TeaEvaListResult>> {
    val request = HttpClient.get(url)
    // Null params or headers are skipped, so the request keeps its defaults.
    params?.let { request.params(it) }
    headers?.let { request.headers(it) }
    if (isUseCache) {
        // OkGo's IF_NONE_CACHE_REQUEST serves a cached entry when one exists and hits the network
        // only when there is none.
        request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
        cacheKey?.let { request.cacheKey(it) }
        // A null cacheTime falls back to two hours, which is 7,200,000 ms.
        if (cacheTime != null) request.cacheTime(cacheTime)
        else request.cacheTime(TimeUnit.HOURS.toMillis(2))
    }
    // The converter must be attached before adapt() so execute can return
    // HttpModel<TeaEvaListResult>.
    request.converter(converter)
    return suspendCancellableCoroutine { continuation ->
        try {
            val callback = request.adapt().execute<HttpModel<TeaEvaListResult>>()
            val response: Response<HttpModel<TeaEvaListResult>> = if (callback.isSuccessful)
                Response(callback.body, null)
            else
                Response(null, callback.exception)

            // On success, a code of -1 here means no error info, so 200 and the fixed success text
            // are used; success with code 401 would keep 401 and its message.
            val errorInfo = HttpErrorUtil.getErrorInfo(callback)

            if (!callback.isSuccessful) {
                response.setCore(errorInfo.code)
                response.setMsg(errorInfo.msg)
            } else {
                response.setCore(if (errorInfo.code != -1) errorInfo.code else 200)
                response.setMsg(if (errorInfo.code != -1) errorInfo.msg else "成功")
            }

            // Resumes only while the coroutine is still active, so a cancelled caller gets no
            // result.
            if (continuation.isActive) continuation.resume(response)
        } catch (e: Throwable) {
            e.printStackTrace()

            // The Response built on a throw carries only the exception, with no code or message
            // set.
            val response = Response<HttpModel<TeaEvaListResult>>(null, e)
            if (continuation.isActive) continuation.resume(response)
        }
    }
}
