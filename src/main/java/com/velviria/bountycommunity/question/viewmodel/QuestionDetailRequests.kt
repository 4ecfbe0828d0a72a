/*
 * Runs the question-detail and comment-list GET requests through OkGo on the IO dispatcher and
 * returns typed Response objects. Each request function builds a converter from a Gson TypeToken
 * type and hands it to getHttpModel. getHttpModel configures the request, executes it
 * synchronously inside suspendCancellableCoroutine, and resumes with the parsed body or the error.
 * Failures, including thrown exceptions, come back inside the Response rather than being rethrown.
 */
package com.velviria.bountycommunity.question.viewmodel

import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.base.Request
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.bountycommunity.bean.QuestionCommentListResBean
import com.velviria.bountycommunity.bean.QuestionDetailResBean
import convert.ClassTypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import oms.mmc.fast.vm.model.Response
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The converter parses the body as the generic type taken from QuestionDetailRespType. The IO
 * dispatcher is used because getHttpModel blocks on execute.
 */
internal suspend fun getQuestionDetailRequest(url: String, params: HttpParams?): Response<QuestionDetailResBean> {
    val type = QuestionDetailRespType().type
    val converter = ClassTypeToken<QuestionDetailResBean>(type)
    return withContext(Dispatchers.IO) {
        getHttpModel(url, params, converter = converter)
    }
}

/**
 * Same flow as the detail request, typed by QuestionCommentListTypeToken.
 */
internal suspend fun getQuestionCommentListRequest(commentListUrl: String, params: HttpParams?): Response<QuestionCommentListResBean> {
    val type = QuestionCommentListTypeToken().type
    val converter = ClassTypeToken<QuestionCommentListResBean>(type)
    return withContext(Dispatchers.IO) {
        getHttpModel(commentListUrl, params, converter = converter)
    }
}

private suspend fun <T> getHttpModel(
    url: String,
    params: HttpParams?,
    headers: HttpHeaders? = null,
    isUseCache: Boolean = false,
    cacheKey: String? = null,
    cacheTime: Long? = null,
    converter: ClassTypeToken<T>
): Response<T> {
    val request: Request<T, *> = OkGo.get<T>(url)
    return suspendCancellableCoroutine<Response<T>> { cancellableContinuation ->
        request.apply {
            params?.let { httpParams -> params(httpParams) }
            headers?.let { httpHeaders -> headers(httpHeaders) }
            // Both callers in this file keep the defaults, so caching and extra headers stay off
            // for them.
            if (isUseCache) {
                cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                cacheKey?.let { this.cacheKey(it) }
                // 未指定缓存时间时默认缓存两小时
                cacheTime?.let { this.cacheTime(it) } ?: run {
                    // TimeUnit.HOURS.toMillis(2) gives 7,200,000 ms.
                    this.cacheTime(TimeUnit.HOURS.toMillis(2))
                }
            }
            converter(converter)
        }

        kotlin.runCatching {
            // execute() blocks the current thread until a result arrives. No cancellation handler
            // is registered, so cancelling the coroutine does not stop the call.
            val result = request.adapt().execute()

            if (result.isSuccessful) {
                val response = Response(result.body, null)

                with(HttpErrorUtil.getErrorInfo(result)) {
                    if (!result.isSuccessful) {
                        response.core = this.code
                        response.msg = this.msg
                    } else {
                        // Inside this branch isSuccessful is true, so only this else runs. An
                        // error-info code of -1 becomes 200 with message "成功"; any other code and
                        // its message are kept.
                        response.core = if (this.code != -1) this.code else 200
                        response.msg = if (this.code != -1) this.msg else "成功";
                    }
                }

                // The isActive check skips resuming once the coroutine has been cancelled.
                if (cancellableContinuation.isActive) {
                    cancellableContinuation.resume(response)
                }
            } else {
                val response = Response<T>(null, result.exception)

                with(HttpErrorUtil.getErrorInfo(result)) {
                    if (!result.isSuccessful) {
                        // Here isSuccessful is false, so core and msg come straight from
                        // getErrorInfo and the else branch below is never taken.
                        response.core = this.code
                        response.msg = this.msg
                    } else {
                        response.core = if (this.code != -1) this.code else 200
                        response.msg = if (this.code != -1) this.msg else "成功";
                    }
                }

                if (cancellableContinuation.isActive) {
                    cancellableContinuation.resume(response)
                }
            }
        }.getOrElse { e ->
            e.printStackTrace()
            // Anything thrown while executing or building the response ends here as a Response
            // with a null body and the throwable. core and msg are not set on this path.
            val response = Response<T>(null, e)
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(response)
            }
        }
    }
}
