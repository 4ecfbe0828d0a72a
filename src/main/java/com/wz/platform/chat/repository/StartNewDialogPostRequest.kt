/*
 * Sends a POST through HttpClient and suspends until a Response wrapping CommonRespBean<Any> is
 * ready, with failures reported inside it instead of thrown. Params, headers and optional cache
 * settings are set on the request. The converter parses the body, and execute() runs synchronously
 * before the status is mapped to core and msg.
 */
package com.wz.platform.chat.repository

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.base.bean.CommonRespBean
import http.HttpClient
import com.lzy.okgo.convert.Converter
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.model.Response
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

suspend fun startNewDialogPostRequest(
    url: String,
    params: HttpParams? = null,
    headers: HttpHeaders? = null,
    isUseCache: Boolean = false,
    cacheKey: String? = null,
    cacheTime: Long? = null,
    converter: Converter<CommonRespBean<Any>>
): Response<CommonRespBean<Any>> = suspendCancellableCoroutine { cancellableContinuation ->
    HttpClient.post<CommonRespBean<Any>>(url).apply {
        params?.let { params(it) }
        headers?.let { headers(it) }
        if (isUseCache) {
            // Cache mode, key and lifetime are set only when isUseCache is true.
            cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            cacheKey?.let { cacheKey(it) }
            // A null cacheTime makes the elvis apply the 2-hour default of 7,200,000 ms.
            cacheTime?.let { cacheTime(it) } ?: cacheTime(TimeUnit.HOURS.toMillis(2))
        }
    }.converter(converter).runCatching {
        // Any throw from execute() bypasses mapCatching and reaches onFailure.
        adapt().execute()
    }.mapCatching { callback ->
        if (callback.isSuccessful) {
            val response = Response<CommonRespBean<Any>>(callback.body, null)
            val errorInfo = HttpErrorUtil.getErrorInfo(callback)
            if (!callback.isSuccessful) {
                response.core = errorInfo.code
                response.msg = errorInfo.msg
            } else {
                // A -1 from HttpErrorUtil becomes core 200 with the fixed success msg; other codes
                // keep their own code and msg.
                response.core = if (errorInfo.code != -1) errorInfo.code else HttpURLConnection.HTTP_OK
                response.msg = if (errorInfo.code != -1) errorInfo.msg else "成功"
            }
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(response)
            }
        } else {
            // On failure the body is null and the callback's exception is carried instead.
            val response = Response<CommonRespBean<Any>>(null, callback.exception)
            val errorInfo = HttpErrorUtil.getErrorInfo(callback)
            if (!callback.isSuccessful) {
                // Because isSuccessful is false here, core and msg are always taken from
                // HttpErrorUtil.
                response.core = errorInfo.code
                response.msg = errorInfo.msg
            } else {
                response.core = if (errorInfo.code != -1) errorInfo.code else HttpURLConnection.HTTP_OK
                response.msg = if (errorInfo.code != -1) errorInfo.msg else "成功"
            }
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(response)
            }
        }
    }.onFailure {
        it.printStackTrace()

        val response = Response<CommonRespBean<Any>>(null, it)

        // The isActive check skips the resume after cancellation or an earlier resume.
        if (cancellableContinuation.isActive) {
            cancellableContinuation.resume(response)
        }
    }
}
