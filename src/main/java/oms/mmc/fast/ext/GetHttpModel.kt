/*
 * Sends a GET request through OkGo and returns the outcome as a Response value. The request runs
 * on Dispatchers.IO, and execute() blocks that thread inside a cancellable suspension. Params,
 * headers, optional cache settings and the converter are applied to the builder before the call.
 * The raw result becomes a Response with the converted body or the exception, plus a code and
 * message from HttpErrorUtil. The reified overload builds a ClassTypeToken from T's Gson
 * TypeToken, passes it as Converter<Any> to this function and casts the Response back to
 * Response<T>. A wrong T therefore surfaces only when the body is read.
 */
package oms.mmc.fast.ext

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import convert.ClassTypeToken
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.convert.Converter
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import oms.mmc.fast.vm.model.Response
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * Untyped entry point that the reified overload delegates to. The Response body is whatever
 * converter returns.
 */
suspend fun getHttpModel(
    url: String,
    params: HttpParams?,
    header: HttpHeaders?,
    isUseCache: Boolean, cacheKey: String?, cacheTime: Long?,
    converter: Converter<Any>
): Response<Any> {
    // Moves the work onto Dispatchers.IO because execute() below blocks the thread.
    return withContext(Dispatchers.IO) {
        val request = OkGo.get<Any>(url)
        suspendCancellableCoroutine<Response<Any>> { continuation ->
            params?.let { request.params(it) }
            header?.let { request.headers(it) }

            if (isUseCache) {
                // IF_NONE_CACHE_REQUEST is set only when isUseCache is true. Otherwise this block
                // adds no cache settings at all.
                request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                cacheKey?.let { request.cacheKey(it) }
                if (cacheTime != null) {
                    request.cacheTime(cacheTime)
                } else {
                    // With no cacheTime given, entries use two hours: TimeUnit.HOURS.toMillis(2) =
                    // 7,200,000 ms.
                    request.cacheTime(TimeUnit.HOURS.toMillis(2))
                }
            }
            // The converter must be set before adapt() so that execute() returns the converted
            // body.
            request.converter(converter)

            try {
                // Blocks until the response and its conversion are done.
                val result = request.adapt().execute()
                val response = if (result.isSuccessful) {
                    val resp = Response<Any>(result.body, null)
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    if (!result.isSuccessful) {
                        resp.setCore(errorInfo.code)
                        resp.setMsg(errorInfo.msg)
                    } else {
                        // A -1 code from getErrorInfo maps to 200 and the fixed message. Any other
                        // code, such as 0 or 201, is kept with errorInfo.msg.
                        resp.setCore(if (errorInfo.code != -1) errorInfo.code else 200)
                        resp.setMsg(if (errorInfo.code != -1) errorInfo.msg else "成功")
                    }
                    resp
                } else {
                    // A failed result keeps result.exception with a null body, and code and msg
                    // come straight from getErrorInfo.
                    val resp = Response<Any>(null, result.exception)
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    if (!result.isSuccessful) {
                        resp.setCore(errorInfo.code)
                        resp.setMsg(errorInfo.msg)
                    } else {
                        resp.setCore(if (errorInfo.code != -1) errorInfo.code else 200)
                        resp.setMsg(if (errorInfo.code != -1) errorInfo.msg else "成功")
                    }
                    resp
                }
                // Skips resuming once the coroutine is no longer active, for example after it was
                // cancelled during execute().
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            } catch (e: Throwable) {
                // Anything thrown in the try becomes a Response with a null body and the
                // throwable, with code and msg left unset.
                e.printStackTrace()
                val response = Response<Any>(null, e)
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            }
        }
    }
}

/** The GET above for a body of type [T], parsed by [classTypeToken] (by default from [T] itself). */
@Suppress("UNCHECKED_CAST")
suspend inline fun <reified T> getHttpModel(
    url: String,
    params: HttpParams? = null,
    header: HttpHeaders? = null,
    isUseCache: Boolean = false, cacheKey: String? = null, cacheTime: Long? = null,
    classTypeToken: ClassTypeToken<T> = ClassTypeToken(object : TypeToken<T>() {}.type)
): Response<T> = getHttpModel(url, params, header, isUseCache, cacheKey, cacheTime, classTypeToken as Converter<Any>) as Response<T>
