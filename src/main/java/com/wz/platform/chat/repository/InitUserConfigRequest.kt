/*
 * Issues a GET through HttpClient and suspends until it completes, returning a Response that holds
 * either the parsed CommonRespBean<UserConfigBean> or the failure. Params, headers and optional
 * cache settings shape the request. The converter parses the body, and execute() blocks inside the
 * coroutine block before the status is mapped into core and msg.
 */
package com.wz.platform.chat.repository

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.UserConfigBean
import http.HttpClient
import com.lzy.okgo.convert.Converter
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.model.Response
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

suspend fun initUserConfigRequest(
    url: String,
    params: HttpParams? = null,
    headers: HttpHeaders? = null,
    isUseCache: Boolean = false,
    cacheKey: String? = null,
    cacheTime: Long? = null,
    converter: Converter<CommonRespBean<UserConfigBean>>
): Response<CommonRespBean<UserConfigBean>> = suspendCancellableCoroutine { cancellableContinuation ->
    HttpClient.get<CommonRespBean<UserConfigBean>>(url).apply {
        params?.let { params(it) }
        headers?.let { headers(it) }
        if (isUseCache) {
            // Caching applies only when isUseCache is true, and cacheKey is set only if it is
            // non-null.
            cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            cacheKey?.let { cacheKey(it) }
            // When cacheTime is null the elvis applies 2 hours, since TimeUnit.HOURS.toMillis(2)
            // is 7,200,000 ms.
            cacheTime?.let { cacheTime(it) } ?: cacheTime(TimeUnit.HOURS.toMillis(2))
        }
    }.converter(converter).runCatching {
        adapt().execute()
    }.mapCatching { callback ->
        if (callback.isSuccessful) {
            // The success path keeps the converted body and no exception.
            val response = Response<CommonRespBean<UserConfigBean>>(callback.body, null)
            val errorInfo = HttpErrorUtil.getErrorInfo(callback)
            if (!callback.isSuccessful) {
                response.core = errorInfo.code
                response.msg = errorInfo.msg
            } else {
                // For example, an errorInfo.code of -1 gives core 200 and the fixed success msg,
                // while a code of 3 is copied as 3 along with its msg.
                response.core = if (errorInfo.code != -1) errorInfo.code else HttpURLConnection.HTTP_OK
                response.msg = if (errorInfo.code != -1) errorInfo.msg else "成功"
            }
            // isActive is false after cancellation or an earlier resume, so this resumes at most
            // once.
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(response)
            }
        } else {
            val response = Response<CommonRespBean<UserConfigBean>>(null, callback.exception)
            val errorInfo = HttpErrorUtil.getErrorInfo(callback)
            // isSuccessful is false on this branch, so HttpErrorUtil supplies both core and msg.
            if (!callback.isSuccessful) {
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
        // Reached on any exception from execute() or from the mapping block; core and msg stay
        // unset on this Response.
        it.printStackTrace()

        val response = Response<CommonRespBean<UserConfigBean>>(null, it)

        if (cancellableContinuation.isActive) {
            cancellableContinuation.resume(response)
        }
    }
}
