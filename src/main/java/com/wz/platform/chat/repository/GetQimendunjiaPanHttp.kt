/*
 * Requests pan data for qimendunjia with an HTTP GET and hands back a Response from a suspend
 * function. The optional params, headers, cache key and cache time each shape the one request only
 * when present. Caching is switched on as a whole by isUseCache. After the converter is set, the
 * request executes synchronously within suspendCancellableCoroutine, and the outcome is resumed as
 * the body with a code, the exception with a code, or a bare throwable. Status codes come from
 * HttpErrorUtil, with -1 rewritten to 200 on success.
 */
package com.wz.platform.chat.repository

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.QimendunjiaPanBean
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
suspend fun getQimendunjiaPanHttp(
    url: String,
    params: HttpParams?,
    headers: HttpHeaders?,
    isUseCache: Boolean,
    cacheKey: String?,
    cacheTime: Long?,
    converter: Converter<CommonRespBean<QimendunjiaPanBean?>>
) : Response<CommonRespBean<QimendunjiaPanBean?>>{
    // Building and executing the request both happen in this block, and it returns only after the
    // result has been resumed.
    return suspendCancellableCoroutine { cancellableContinuation ->
        val request = HttpClient.get<CommonRespBean<QimendunjiaPanBean?>>(url)
        // Null params or headers are skipped, leaving the request with only what HttpClient.get
        // set up for the url.
        if (null != params) {
            request.params(params)
        }
        if (null != headers) {
            request.headers(headers)
        }
        // When isUseCache is false, no cache mode, key or time is applied, whatever values were
        // passed.
        if (isUseCache) {
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            if (null != cacheKey) {
                request.cacheKey(cacheKey)
            }
            if (null != cacheTime) {
                request.cacheTime(cacheTime)
            } else {
                // A null cacheTime falls back to 2 hours, that is 7,200,000 ms.
                request.cacheTime(TimeUnit.HOURS.toMillis(2))
            }
        }
        request.converter(converter)
        try {
            // execute() runs the request on the current thread and returns a result that reports
            // success, the body and any exception.
            val result = request.adapt().execute()
            if (result.isSuccessful) {
                val response = Response<CommonRespBean<QimendunjiaPanBean?>>(result.body, null)
                val errorInfo: HttpErrorUtil.ErrorInfo = HttpErrorUtil.getErrorInfo(result)
                response.let { response ->
                    if (result.isSuccessful) {
                        // A success with code -1 becomes core 200 and the success text; a success
                        // with code 0 stays core 0 and uses errorInfo.msg.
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
            } else {
                // A failed result carries a null body and result.exception, and core and msg are
                // copied unchanged from errorInfo.
                val response = Response<CommonRespBean<QimendunjiaPanBean?>>(null, result.exception)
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
            // Thrown errors are printed and then returned inside the Response instead of being
            // rethrown, with core and msg left unset.
            t.printStackTrace()
            val response = Response<CommonRespBean<QimendunjiaPanBean?>>(null, t)
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(response)
            }
        }
    }
}
