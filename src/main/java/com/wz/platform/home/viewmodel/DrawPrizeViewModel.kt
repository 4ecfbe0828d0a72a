/*
 * Runs a prize draw, loads the prize list and keeps the remaining draw count in step. `drawPrize`
 * and `loadPrizeList` use callback-based requests and report back through the lambdas they are
 * given, and `loadPrizeList` also publishes its result to `prizeList`. After every draw attempt,
 * successful or failed, `refreshRemainCount` runs. It moves to `Dispatchers.IO`, where
 * `getHttpModel` wraps a blocking GET in a cancellable coroutine and turns every outcome into a
 * `Response` instead of throwing. The count is then written to `remainCount`.
 */
package com.wz.platform.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.home.bean.DrawPrizeListBean
import com.wz.platform.home.bean.DrawPrizeRemainCountData
import com.wz.platform.home.bean.DrawPrizeResultBean
import http.HttpClient
import callback.JsonCallback
import com.lzy.okgo.convert.Converter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fast.vm.model.Response
import net.sydalor.CallbackResult
import app.api.ApiUrls
import convert.ClassTypeToken
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

class DrawPrizeViewModel : BaseViewModel() {


    /**
     * Set only when the list request succeeds with a non-null body, so a failed load leaves the
     * previous value in place.
     */
    val prizeList = MutableLiveData<DrawPrizeListBean>()

    /**
     * Holds the server's `totalCount`, or 0 when the count request fails or returns no data.
     */
    val remainCount = MutableLiveData<Int>()

    /**
     * On success the callback gets the body and an empty message, and on error it gets null and
     * the error text. A successful response with a null body never calls the callback, but the
     * count is still refreshed.
     */
    fun drawPrize(onLoadingCompleted: (result: DrawPrizeResultBean?, msg: String?) -> Unit) {
        // Left empty, so the POST carries no form fields.
        val params = HttpParams()
        HttpClient.post<DrawPrizeResultBean>(ApiUrls.getPrizeUrl())
            .cacheMode(CacheMode.NO_CACHE)
            .params(params)
            .execute(object : JsonCallback<DrawPrizeResultBean>() {


                override fun onSuccess(result: CallbackResult<DrawPrizeResultBean>?) {
                    result?.body?.let {
                        onLoadingCompleted(it, "")
                    }
                    // Refreshing after each draw keeps `remainCount` in line with what the server
                    // has counted.
                    refreshRemainCount()
                }

                override fun onError(result: CallbackResult<DrawPrizeResultBean>?) {
                    super.onError(result)
                    val retInfo = HttpErrorUtil.getErrorInfo(result)
                    onLoadingCompleted(null, retInfo.msg)
                    refreshRemainCount()
                }

            })
    }

    /**
     * `onLoadingCompleted` runs on both the success and error paths, so a caller can always end
     * its loading state.
     */
    fun loadPrizeList(onLoadingCompleted: () -> Unit) {
        HttpClient.get<DrawPrizeListBean>(ApiUrls.getPrizeListUrl())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : JsonCallback<DrawPrizeListBean>() {
                override fun onSuccess(result: CallbackResult<DrawPrizeListBean>?) {
                    result?.body?.let {
                        prizeList.value = it
                    }
                    onLoadingCompleted()
                }

                override fun onError(result: CallbackResult<DrawPrizeListBean>?) {
                    super.onError(result)
                    onLoadingCompleted()
                }

            })
    }

    fun refreshRemainCount() {
        doUILaunch {
            // `getHttpModel` blocks while the request runs, so it is moved onto the IO dispatcher.
            // The assignment below runs after `withContext` returns, back in the launching
            // context.
            val chaHttpModel: Response<CommonRespBean<DrawPrizeRemainCountData>> =
                withContext(Dispatchers.IO) {
                    getHttpModel(
                        ApiUrls.getPrizeUserCountUrl(),
                        converter = ClassTypeToken<CommonRespBean<DrawPrizeRemainCountData>>(
                            object : TypeToken<CommonRespBean<DrawPrizeRemainCountData>>() {}.type
                        ))
                }
            // If the request threw or failed, the `Response` has null data, so the count falls
            // back to 0.
            remainCount.value = chaHttpModel.data?.data?.totalCount ?: 0
        }
    }

    //--------------------------------OKGO--------------------------------------------------------
    private suspend fun getHttpModel(
        url: String,
        params: HttpParams? = null,
        headers: HttpHeaders? = null,
        isUseCache: Boolean = false,
        cacheKey: String? = null,
        cacheTime: Long? = null,
        converter: Converter<CommonRespBean<DrawPrizeRemainCountData>>
    ) = suspendCancellableCoroutine<Response<CommonRespBean<DrawPrizeRemainCountData>>> {
        // Only the GET method is used, and every request parameter except the URL and converter is
        // optional.
        val request = HttpClient.get<CommonRespBean<DrawPrizeRemainCountData>>(url)
        params?.let {
            request.params(it)
        }
        headers?.let {
            request.headers(it)
        }

        // Cache settings apply only when `isUseCache` is set. A missing `cacheTime` defaults to
        // two hours, for example 7,200,000 ms. `refreshRemainCount` leaves caching off.
        if (isUseCache) {
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            cacheKey?.let {
                request.cacheKey(it)
            }
            cacheTime?.let {
                request.cacheTime(it)
            } ?: let {
                request.cacheTime(TimeUnit.HOURS.toMillis(2L))
            }
        }
        request.converter(converter)
        try {
            // Runs synchronously on the calling thread, which is why callers switch to IO first.
            val httpResponse = request.adapt().execute()
            if (httpResponse.isSuccessful) {
                val response = Response(httpResponse.body, null)
                val retInfo = HttpErrorUtil.getErrorInfo(httpResponse)
                //note 后台返回的状态码
                if (!httpResponse.isSuccessful) {
                    response.core = retInfo.code
                    response.msg = retInfo.msg
                } else {
                    // A code of -1 from `HttpErrorUtil` on a successful response is reported as
                    // 200 with a fixed success message. Any other code and message are passed
                    // through unchanged.
                    response.core = if (retInfo.code == -1) 200 else retInfo.code
                    response.msg = if (retInfo.code == -1) "成功" else retInfo.msg
                }
                //注意这里需要判断协程是否存活
                if (it.isActive) {
                    it.resume(response)
                }
            } else {
                // On an unsuccessful response the body is dropped and the response's exception is
                // kept alongside the error code and message.
                val response = Response<CommonRespBean<DrawPrizeRemainCountData>>(null, httpResponse.exception)
                val retInfo = HttpErrorUtil.getErrorInfo(httpResponse)
                //note 后台返回的状态码
                if (!httpResponse.isSuccessful) {
                    response.core = retInfo.code
                    response.msg = retInfo.msg
                } else {
                    response.core = if (retInfo.code == -1) 200 else retInfo.code
                    response.msg = if (retInfo.code == -1) "成功" else retInfo.msg
                }
                //注意这里需要判断协程是否存活
                if (it.isActive) {
                    it.resume(response)
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Any thrown error is wrapped in a `Response` with null data, so callers see failure
            // as missing data rather than an exception.
            val response = Response<CommonRespBean<DrawPrizeRemainCountData>>(null, throwable)
            //注意这里需要判断协程是否存活
            if (it.isActive) {
                it.resume(response)
            }
        }
    }

}
