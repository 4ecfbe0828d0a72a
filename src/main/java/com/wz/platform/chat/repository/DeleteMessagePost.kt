/*
 * Issues a POST to the given url and converts the reply into
 * CommonRespBean<DeleteMessageResponseBean>, exposed through a suspend function. execute first
 * applies the optional params, headers and cache rules, then sets the converter, and only then
 * runs the call on the current thread. Each result is wrapped in a Response: a body with a status
 * code on success, the exception plus HttpErrorUtil's code and message on failure, and the bare
 * Throwable if anything is thrown.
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

class DeleteMessagePost(private val url: String,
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
        // params and headers are optional; a null value adds nothing to the request.
        if (params != null) {
            request.params(params)
        }
        if (headers != null) {
            request.headers(headers)
        }
        if (isUseCache) {
            // IF_NONE_CACHE_REQUEST returns a cached reply when present and otherwise performs the
            // request.
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            if (cacheKey != null) {
                request.cacheKey(cacheKey)
            }
            if (cacheTime != null) {
                // The caller's cacheTime is passed as is, so it is read in milliseconds like the
                // two-hour default below.
                request.cacheTime(cacheTime)
            } else {
                request.cacheTime(TimeUnit.HOURS.toMillis(2))
            }
        }
        // The converter must be set before adapt(), because the executed call parses the body with
        // it.
        request.converter(converter)
        try {
            val response = request.adapt().execute()
            if (response.isSuccessful) {
                val temp = Response<CommonRespBean<DeleteMessageResponseBean>>(response.body, null)
                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                if (!response.isSuccessful) {
                    temp.core = errorInfo.code
                    temp.msg = errorInfo.msg
                } else {
                    // When HttpErrorUtil yields -1, core becomes 200 and msg the success text. A
                    // code of 404, for instance, would be kept along with its own message.
                    temp.core = if (errorInfo.code != -1) errorInfo.code else 200
                    temp.msg = if (errorInfo.code == -1) "成功" else errorInfo.msg
                }
                if (continuation.isActive) {
                    continuation.resume(temp)
                }
            } else {
                // The failure path stores response.exception instead of a body, and its code and
                // msg come unchanged from HttpErrorUtil.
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
                    // The result is handed over only while the coroutine is active, so nothing is
                    // delivered after cancellation.
                    continuation.resume(temp)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // A thrown error ends up inside the Response with a null body rather than propagating
            // out of execute.
            if (continuation.isActive) {
                continuation.resume(Response<CommonRespBean<DeleteMessageResponseBean>>(null, t))
            }
        }
    }
}
