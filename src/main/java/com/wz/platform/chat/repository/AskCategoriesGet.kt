/*
 * Fetches a list of ChatAskCategories with a GET request and hands it back from a suspend function
 * as a Response, so callers receive failures as data rather than exceptions. The constructor fixes
 * every input. execute builds the request from the optional params, headers and cache settings,
 * attaches the converter, runs the call on the current thread, and turns the outcome into a
 * Response whose core and msg carry a status code and message.
 */
package com.wz.platform.chat.repository

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatAskCategories
import http.HttpClient
import java.util.concurrent.TimeUnit
import com.lzy.okgo.convert.Converter
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import oms.mmc.fast.vm.model.Response

class AskCategoriesGet(private val url: String,
                               private val params: HttpParams?,
                               private val headers: HttpHeaders?,
                               private val isUseCache: Boolean,
                               private val cacheKey: String?,
                               private val cacheTime: Long?,
                               private val converter: Converter<CommonRespBean<List<out ChatAskCategories>>>
) {
    // 获取类别
    suspend fun execute(): Response<CommonRespBean<List<out ChatAskCategories>>> = suspendCancellableCoroutine { continuation ->
        val request = HttpClient.get<CommonRespBean<List<out ChatAskCategories>>>(url)
        if (params != null) {
            request.params(params)
        }
        if (headers != null) {
            request.headers(headers)
        }
        // Cache settings apply only when isUseCache is true. IF_NONE_CACHE_REQUEST serves a stored
        // reply if there is one and otherwise goes to the network. When the flag is false,
        // cacheKey and cacheTime are ignored.
        if (isUseCache) {
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            if (cacheKey != null) {
                request.cacheKey(cacheKey)
            }
            if (cacheTime != null) {
                request.cacheTime(cacheTime)
            } else {
                // Without a cacheTime, the entry lives for two hours, which is 7,200,000 ms.
                request.cacheTime(TimeUnit.HOURS.toMillis(2))
            }
        }
        // The body is parsed only by this converter, so it must produce CommonRespBean<List<out
        // ChatAskCategories>>.
        request.converter(converter)
        try {
            val response = request.adapt().execute()
            if (response.isSuccessful) {
                val temp = Response<CommonRespBean<List<out ChatAskCategories>>>(response.body, null)
                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                if (!response.isSuccessful) {
                    temp.core = errorInfo.code
                    temp.msg = errorInfo.msg
                } else {
                    // If HttpErrorUtil reports -1, a successful call gets core 200 and the fixed
                    // success message. Any other code passes through with its own message; for
                    // example, code 0 gives core 0 and errorInfo.msg.
                    temp.core = if (errorInfo.code != -1) errorInfo.code else 200
                    temp.msg = if (errorInfo.code == -1) "成功" else errorInfo.msg
                }
                // The isActive check means a result that arrives after the caller was cancelled is
                // discarded.
                if (continuation.isActive) {
                    continuation.resume(temp)
                }
            } else {
                // On failure there is no body; the response's exception is kept, and core and msg
                // come straight from HttpErrorUtil.
                val temp = Response<CommonRespBean<List<out ChatAskCategories>>>(null, response.exception)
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
            // Any throwable from building or running the call is printed and returned as a
            // bodiless Response; core and msg are not assigned on this path.
            t.printStackTrace()
            if (continuation.isActive) {
                continuation.resume(Response<CommonRespBean<List<out ChatAskCategories>>>(null, t))
            }
        }
    }
}
