/*
 * Sends a comment operation and reports the outcome through a callback. commonHandleComment runs
 * postCommentResponse on the IO dispatcher without headers or caching. postCommentResponse builds
 * and executes the request, then returns a Response with a status code and message instead of
 * throwing.
 */
package com.velviria.bountycommunity.question.viewmodel

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.OperationCommentResDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import oms.mmc.fast.vm.model.Response

/**
 *
 * 请求成功时回调true，否则回调false和错误信息
 */
suspend fun commonHandleComment(
    url: String, params: HttpParams?,
    callback: (Boolean, String?) -> Unit
) {
    // execute() blocks whichever thread runs the suspend block, so switching to Dispatchers.IO
    // keeps that work off the caller's thread.
    val response: Response<CommonRespBean<OperationCommentResDataBean?>> =
        withContext(Dispatchers.IO) {
            postCommentResponse(url, params, null, false, null, null,
                CommonHandleCommentRespType())
        }
    if (response.isSuccessful) {
        callback.invoke(true, null)
    } else {
        callback.invoke(false, response.msg)
    }
}

internal suspend fun <T> postCommentResponse(
    url: String,
    params: HttpParams?,
    headers: HttpHeaders?,
    toCache: Boolean,
    cacheKey: String?,
    cacheTime: Long?,
    converter: k8.a_2<T>
): Response<T> {
    val request = g8.a_2.y<T>(url)
    if (params != null) {
        request.params(params)
    }
    if (headers != null) {
        request.headers(headers)
    }
    // Caching applies only when toCache is true. A null cacheKey leaves the key unset, and a null
    // cacheTime defaults to two hours (7,200,000 ms).
    if (toCache) {
        request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
        if (cacheKey != null) {
            request.cacheKey(cacheKey)
        }
        if (cacheTime != null) {
            request.cacheTime(cacheTime)
        } else {
            request.cacheTime(TimeUnit.HOURS.toMillis(2))
        }
    }
    request.converter(converter)

    return suspendCancellableCoroutine { continuation ->
        try {
            val response = request.adapt().execute()
            val t: Response<T> = if (response.g()) Response(response.a(), null) else Response(null, response.d())
            // An errorInfo.code of -1 counts as absent. Where response.g() is true, it becomes
            // core 200 with msg "成功". Any other code is copied along with its message, and the
            // failure path always copies both.
            val errorInfo = HttpErrorUtil.getErrorInfo(response)
            if (!response.g()) {
                t.core = errorInfo.code
                t.msg = errorInfo.msg
            } else {
                t.core = if (errorInfo.code != -1) errorInfo.code else 200
                t.msg = if (errorInfo.code != -1) errorInfo.msg else "成功"
            }

            if (continuation.isActive) {
                continuation.resume(t)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            val t: Response<T> = Response(null, e)
            if (continuation.isActive) {
                continuation.resume(t)
            }
        }
    }
}
