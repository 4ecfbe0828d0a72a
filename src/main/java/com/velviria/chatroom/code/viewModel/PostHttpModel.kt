/*
 * Sends a POST request synchronously, with optional params and headers, optional caching and the
 * caller's converter, and always hands back an HttpModel<Any> wrapped in a Response. There are
 * three outcomes: a successful call, a failed call, or a thrown error. Each one builds its own
 * Response and resumes the suspended caller only while it is active, so the caller receives either
 * a body or an error object.
 */
package com.velviria.chatroom.code.viewModel

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.bountycommunity.bean.HttpModel
import http.HttpClient
import convert.ResponseConverter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.model.Response

/**
 * 以POST方式同步执行请求，并把结果、状态码和提示封装为Response返回
 */
suspend fun postHttpModel(url: String, params: HttpParams?, headers: HttpHeaders?, useCache: Boolean, cacheKey: String?, cacheTime: Long?, converter: ResponseConverter<HttpModel<Any>>): Response<HttpModel<Any>> {
    val req = HttpClient.post<HttpModel<Any>>(url)
    return suspendCancellableCoroutine { cont ->
        params?.let {
            req.params(it)
        }
        headers?.let {
            req.headers(it)
        }
        // Even for a POST, when useCache is true a stored entry under cacheKey can take part in
        // answering the request.
        if (useCache) {
            req.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            if (cacheKey != null) {
                req.cacheKey(cacheKey)
            }
            if (cacheTime != null) {
                req.cacheTime(cacheTime)
            } else {
                // When no cacheTime is given, the default is two hours, which is 7,200,000 ms.
                req.cacheTime(TimeUnit.HOURS.toMillis(2))
            }
        }
        req.converter(converter)
        try {
            val result: Response<HttpModel<Any>>
            // This is a blocking call on whatever thread runs the coroutine.
            val execute = req.adapt().execute()
            if (execute.isSuccessful) {
                val response = Response(execute.body, null)
                val error = HttpErrorUtil.getErrorInfo(execute)
                if (!execute.isSuccessful) {
                    response.core = error.code
                    response.msg = error.msg
                } else {
                    // A -1 code is mapped to core 200 with the success text, while any other code
                    // passes through unchanged with its message.
                    response.core = if (error.code != -1) error.code else 200
                    response.msg = if (error.code != -1) error.msg else "成功"
                }
                result = response
                if (cont.isActive) {
                    cont.resume(result)
                }
            } else {
                // The failure path keeps the call's exception in place of a body.
                val response = Response<HttpModel<Any>>(null, execute.exception)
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
            val response = Response<HttpModel<Any>>(null, e)
            val result = response
            if (cont.isActive) {
                cont.resume(result)
            }
        }
    }
}
