/*
 * Fetches a comment's reply list. It follows the same cache setup, status mapping and error
 * handling as postCommentResponse, but builds the request with g8.a_2.g and is typed to
 * QuestionCommentListResBean.
 */
package com.velviria.bountycommunity.question.viewmodel

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.bountycommunity.bean.QuestionCommentListResBean
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import oms.mmc.fast.vm.model.Response

/**
 *
 *  请求评论的回复数据
 */
suspend fun requestCommentReply(
    url: String,
    params: HttpParams?,
    headers: HttpHeaders?,
    toCache: Boolean,
    cacheKey: String?,
    cacheTime: Long?,
    converter: k8.a_2<QuestionCommentListResBean?>
): Response<QuestionCommentListResBean?> {
    val request = g8.a_2.g<QuestionCommentListResBean?>(url)
    if (params != null) {
        request.params(params)
    }
    if (headers != null) {
        request.headers(headers)
    }
    // With toCache set, a null cacheTime falls back to TimeUnit.HOURS.toMillis(2), that is
    // 7,200,000 ms.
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

    // There is no dispatcher switch here, so execute() blocks the calling thread; callers need to
    // be off the main thread already.
    return suspendCancellableCoroutine { continuation ->
        try {
            val response =
                request.adapt().execute()
            val t: Response<QuestionCommentListResBean?> =
                if (response.g()) {
                    Response(response.a(), null)
                } else {
                    Response(null, response.d())
                }
            val errorInfo: HttpErrorUtil.ErrorInfo = HttpErrorUtil.getErrorInfo(response)
            if (!response.g()) {
                t.core = errorInfo.code
                t.msg = errorInfo.msg
            } else {
                // For example, when response.g() is true and errorInfo.code is -1, the result gets
                // core 200 and msg "成功".
                t.core = if (errorInfo.code != -1) errorInfo.code else 200
                t.msg = if (errorInfo.code != -1) errorInfo.msg else "成功"
            }

            // Once the coroutine is inactive the result is dropped. Nothing here cancels the
            // request itself.
            if (!continuation.isActive) return@suspendCancellableCoroutine
            continuation.resume(t)
        } catch (e: Throwable) {
            // Exceptions come back as Response(null, e) with core and msg left unassigned.
            e.printStackTrace()
            val t: Response<QuestionCommentListResBean?> =
                Response(null, e)
            if (!continuation.isActive) return@suspendCancellableCoroutine
            continuation.resume(t)
        }
    }
}
