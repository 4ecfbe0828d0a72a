/*
 * Sends a POST request for collection status and returns the outcome as a Response from a
 * suspending call. It builds an OkGo request through HttpClient.post, adds params, headers and
 * cache settings where given, and runs it synchronously with execute() inside
 * suspendCancellableCoroutine. A success, an HTTP failure and a thrown error each resume the
 * coroutine with a Response that carries the body or a throwable, together with a code and a
 * message.
 */
package com.velviria.bountycommunity.question.viewmodel

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.OperationCommentResDataBean
import com.lzy.okgo.convert.Converter
import http.HttpClient
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.model.Response

suspend fun postCollectStatus(
    url: String,
    params: HttpParams?,
    headers: HttpHeaders?,
    isUseCache: Boolean,
    cacheKey: String?,
    cacheTime: Long?,
    converter: Converter<CommonRespBean<OperationCommentResDataBean>>
): Response<CommonRespBean<OperationCommentResDataBean>> {
    // 挂起直到同步请求执行完成
    return suspendCancellableCoroutine { continuation ->
        // 准备请求参数
        val postRequest = HttpClient.post(url)
        if (params != null) {
            postRequest.params(params)
        }
        if (headers != null) {
            postRequest.headers(headers)
        }
        // 配置缓存信息
        if (isUseCache) {
            // With caching on, a cached entry is used if one exists and the network is asked
            // otherwise; cacheTime falls back to two hours, 7,200,000 ms, when none is given.
            postRequest.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            if (cacheKey != null) {
                postRequest.cacheKey(cacheKey)
            }
            if (cacheTime != null) {
                postRequest.cacheTime(cacheTime)
            } else {
                postRequest.cacheTime(TimeUnit.HOURS.toMillis(2))
            }
        }
        postRequest.converter(converter)
        try {
            val result = postRequest.adapt().execute()
            if (result.isSuccessful) {
                val r = Response(result.body(), null as Throwable?)
                val errInfo = HttpErrorUtil.getErrorInfo(result)
                if (!result.isSuccessful) {
                    r.setCore(errInfo.code)
                    r.setMsg(errInfo.msg)
                } else {
                    // When HttpErrorUtil reports code -1, code 200 and the message 成功 are set; any
                    // other code is copied along with its own message.
                    r.setCore(if (errInfo.code != -1) errInfo.code else HttpURLConnection.HTTP_OK)
                    r.setMsg(if (errInfo.code != -1) errInfo.msg else "成功")
                }
                if (continuation.isActive) continuation.resume(r)
            } else {
                // On failure the body is null and the request's exception is kept; the code and
                // message come from HttpErrorUtil.
                val r = Response(null as CommonRespBean<OperationCommentResDataBean>?, result.exception)
                val errInfo = HttpErrorUtil.getErrorInfo(result)
                if (!result.isSuccessful) {
                    r.setCore(errInfo.code)
                    r.setMsg(errInfo.msg)
                } else {
                    r.setCore(if (errInfo.code != -1) errInfo.code else HttpURLConnection.HTTP_OK)
                    r.setMsg(if (errInfo.code != -1) errInfo.msg else "成功")
                }
                if (continuation.isActive) continuation.resume(r)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // Any thrown error gives a Response with a null body and that throwable, with no code
            // or message set.
            val r = Response(null as CommonRespBean<OperationCommentResDataBean>?, t)
            if (continuation.isActive) continuation.resume(r)
        }
    }
}
