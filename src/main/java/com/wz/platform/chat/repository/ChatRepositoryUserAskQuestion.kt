/*
 * Posts a user question through OkGo and suspends until a Response wrapping
 * CommonRespBean<ChatAskRequestBean> is ready. Optional params, headers and caching are applied to
 * the request builder before the synchronous execute call. Each path (successful, failed, or
 * thrown) resumes the coroutine once, with status fields filled from HttpErrorUtil where a
 * callback result exists.
 */
package com.wz.platform.chat.repository

import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.convert.Converter
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatAskRequestBean
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.model.Response
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * Null params or headers are skipped. cacheKey and cacheTime only matter when isUseCache is true.
 */
internal suspend fun postUserAskQuestion(url: String,
                                         params: HttpParams?,
                                         headers: HttpHeaders?,
                                         isUseCache: Boolean,
                                         cacheKey: String?,
                                         cacheTime: Long?,
                                         converter: Converter<CommonRespBean<ChatAskRequestBean>>): Response<CommonRespBean<ChatAskRequestBean>> {

    // The HTTP call runs on the caller's thread inside this block, so the call must come from a
    // context where blocking I/O is allowed.
    return suspendCancellableCoroutine { continuation ->

        /*第一部分*/
        val request = OkGo.post<CommonRespBean<ChatAskRequestBean>>(url).apply {
            //设置 params
            params?.let { this.params(it) }
            //设置 headers
            headers?.let { this.headers(it) }
            //设置 cache
            if (isUseCache) {
                // Cached data, when present, answers the request without a network call.
                this.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                cacheKey?.let {
                    this.cacheKey(it)
                }
                cacheTime?.let {
                    // Without an explicit cacheTime, entries live for TimeUnit.HOURS.toMillis(2)
                    // milliseconds.
                    this.cacheTime(it)
                } ?: this.cacheTime(TimeUnit.HOURS.toMillis(2))
            }
            //设置 converter
            this.converter(converter)
        }

        try {
            //第二部分
            val callbackResult = request.adapt().execute()
            if (callbackResult.isSuccessful) {
                // The converted body goes into the Response and its error slot stays null.
                val ret: Response<CommonRespBean<ChatAskRequestBean>> = Response<CommonRespBean<ChatAskRequestBean>>(callbackResult.body, null)
                HttpErrorUtil.getErrorInfo(callbackResult)
                    .apply {
                        if (!callbackResult.isSuccessful) {
                            ret.core = this.code
                            ret.msg = this.msg
                        } else {
                            // Status falls back to 200 and "成功" only when the error info's code is
                            // -1; otherwise its own code and message are kept.
                            ret.core = if (this.code != -1) {
                                this.code
                            } else {
                                200
                            }

                            ret.msg = if (this.code != -1) {
                                this.msg
                            } else {
                                "成功"
                            }
                        }
                    }

                // The isActive check keeps a cancelled caller from receiving this result.
                if (continuation.isActive) {
                    //回调
                    continuation.resume(ret)
                }
            } else {
                // A failed call carries no body, only callbackResult.exception, plus the error
                // info's code and message.
                val ret: Response<CommonRespBean<ChatAskRequestBean>> = Response<CommonRespBean<ChatAskRequestBean>>(null, callbackResult.exception)
                HttpErrorUtil.getErrorInfo(callbackResult)
                    .apply {
                        if (!callbackResult.isSuccessful) {
                            ret.core = this.code
                            ret.msg = this.msg
                        } else {
                            ret.core = if (this.code != -1) {
                                this.code
                            } else {
                                200
                            }

                            ret.msg = if (this.code != -1) {
                                this.msg
                            } else {
                                "成功"
                            }
                        }
                    }

                if (continuation.isActive) {
                    //回调
                    continuation.resume(ret)
                }
            }

        } catch (throwable: Throwable) {
            // The throwable is logged and becomes the Response's error, without a core or msg
            // being set here.
            throwable.printStackTrace()

            val ret: Response<CommonRespBean<ChatAskRequestBean>> = Response<CommonRespBean<ChatAskRequestBean>>(null, throwable)

            if (continuation.isActive) {
                //回调
                continuation.resume(ret)
            }

        }
    }
}
