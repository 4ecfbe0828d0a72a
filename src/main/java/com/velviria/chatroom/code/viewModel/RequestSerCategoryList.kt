/*
 * Fetches the service category list as an HttpModel<SerCategoryListResult> and never throws. It
 * builds a request for url with g8.a_2.g, adds any params and headers, optionally sets OkGo
 * caching, and attaches the converter. It then executes the request and wraps the result in a
 * Response whose core and msg come from HttpErrorUtil.getErrorInfo.
 */
package com.velviria.chatroom.code.viewModel

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.chatroom.code.ui.teainfo.model.SerCategoryListResult
import java.util.concurrent.TimeUnit
import oms.mmc.fast.vm.model.Response

suspend fun requestSerCategoryList(url: String,
                                  params: HttpParams?,
                                  headers: HttpHeaders?,
                                  isUseCache: Boolean,
                                  cacheKey: String?,
                                  cacheTime: Long?,
                                  converter: k8.a_2<HttpModel<SerCategoryListResult>>?
): Response<HttpModel<SerCategoryListResult>> {
    val request = g8.a_2.g<HttpModel<SerCategoryListResult>>(url)
    params?.let {
        request.params(it)
    }
    headers?.let {
        request.headers(headers)
    }
    // Cache settings apply only when isUseCache is true. Otherwise cacheKey and cacheTime are
    // ignored.
    if (isUseCache) {
        request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
        if (cacheKey != null) {
            request.cacheKey(cacheKey)
        }
        if (cacheTime != null) {
            request.cacheTime(cacheTime)
        } else {
            // With no cacheTime, entries last two hours: TimeUnit.HOURS.toMillis(2) = 7,200,000
            // ms.
            request.cacheTime(TimeUnit.HOURS.toMillis(2))
        }
    }
    request.converter(converter)
    return try {
        val response = request.adapt().execute()
        (if (response.g()) Response(response.a(), null)
        else Response(null, response.d())).apply {
            val errorInfo = HttpErrorUtil.getErrorInfo(response)
            if (response.g()) {
                // When g() is true, an errorInfo code of -1 becomes 200 with msg "成功". Any other
                // code keeps its own code and message.
                core = if (errorInfo.code != -1) errorInfo.code else 200
                msg = if (errorInfo.code == -1) "成功" else errorInfo.msg
            } else {
                core = errorInfo.code
                msg = errorInfo.msg
            }
        }
    } catch (e: Throwable) {
        // A Throwable from execution or wrapping is printed and returned as a Response with a null
        // body holding that exception.
        e.printStackTrace()
        Response<HttpModel<SerCategoryListResult>>(null, e)
    }
}
