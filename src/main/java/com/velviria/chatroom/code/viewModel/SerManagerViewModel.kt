/*
 * Loads a user's service categories and their service list over HTTP with OkGo, and keeps both in
 * one shared `items` list that the screen renders. It also posts status changes for single
 * services. `httpRequest` turns a blocking OkGo call into a suspend call that returns a `Response`
 * and does not throw, so every caller moves it onto `Dispatchers.IO`. `getManagerInfo` has to fill
 * `items` first, because `changeCategory` only puts new results at index 1 and adds nothing while
 * the list is empty.
 */
package com.velviria.chatroom.code.viewModel

import android.content.Context
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.convert.Converter
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.base.Request
import com.lzy.okgo.utils.HttpErrorUtil
import api.ChatRoomUrls
import com.google.gson.reflect.TypeToken
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.utils.showLoadingDialog
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.item.TeaInfoCategoryViewBinder
import com.velviria.chatroom.code.ui.teainfo.model.NoDataModel
import com.velviria.chatroom.code.ui.teainfo.model.SerCategoryListResult
import com.velviria.chatroom.code.ui.teainfo.model.SerCategoryResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceListResult
import kotlinx.coroutines.*
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.resource.SpanUtils
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fast.vm.model.Response
import app.util.ToastUtils
import convert.ClassTypeToken
import java.util.concurrent.TimeUnit

class SerManagerViewModel  : BaseViewModel() {

    /**
     * The last chosen category. It can only be set through `changeCategory`, and later calls
     * without an argument reuse it.
     */
    var category: SerCategoryResult? = null
        private set
    var userId: String = ""
    /**
     * Sent as the `status` filter on every service-list request, `getManagerInfo` included.
     */
    var status: String = "all"

    /**
     * After `getManagerInfo`, holds the category list at index 0 and then the service list.
     * `changeCategory` swaps the entry at index 1 for a new service list or a `NoDataModel`.
     */
    val items: MutableList<Any> = ArrayList()

    /**
     * Blocks the calling thread in `execute()`, so callers run it on the IO dispatcher. Any thrown
     * error is caught and turned into a data-less `Response`, and the continuation is resumed only
     * while it is still active.
     */
    private suspend fun <T> httpRequest(
        request: Request<T, *>,
        params: HttpParams?,
        headers: HttpHeaders?,
        isUseCache: Boolean,
        key: String?,
        expire: Long?,
        converter: Converter<T>
    ): Response<T?> = suspendCancellableCoroutine { cont ->
        params?.let { request.params(it) }
        headers?.let { request.headers(it) }
        // Caching is only set up when asked for, and the lifetime defaults to two hours when
        // `expire` is null. Every caller in this class passes false.
        if (isUseCache) {
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            key?.let { request.cacheKey(it) }
            expire?.let { request.cacheTime(it) }
                ?: request.cacheTime(TimeUnit.HOURS.toMillis(2))
        }
        request.converter(converter)

        try {
            val callbackResult = request.adapt().execute()
            val noData: Response<T?> = if (callbackResult.isSuccessful) {
                val response = Response<T?>(callbackResult.body, null)
                val info = HttpErrorUtil.getErrorInfo(callbackResult)
                // A code of -1 means no error info was found, so a successful call is reported as
                // 200 with a success message.
                response.core = if (info.code != -1) info.code else 200
                response.msg = if (info.code != -1) info.msg else "成功"
                response
            } else {
                val response = Response<T?>(null, callbackResult.exception)
                val info = HttpErrorUtil.getErrorInfo(callbackResult)
                response.core = info.code
                response.msg = info.msg
                response
            }

        if (cont.isActive) cont.resume(noData)
    } catch (ex: Throwable) {
        ex.printStackTrace()
        // This path sets neither code nor message, only the exception.
        val noData = Response<T?>(null, ex)
        if (cont.isActive) cont.resume(noData)
    }
}

    /**
     * 老師管理列表分類列表
     */
    private suspend fun teaSerCategoryList(): SerCategoryListResult? {
        val url = ChatRoomUrls.getSerCategoryListUrl()
        val headers = null
        val dataType = object : TypeToken<HttpModel<SerCategoryListResult>>() {}
        val converter = ClassTypeToken<HttpModel<SerCategoryListResult>>(dataType.type)


        val httpResponse = withContext(Dispatchers.IO) {
            val request: Request<HttpModel<SerCategoryListResult>, *> = OkGo.get(url)
            httpRequest(request, null, headers, false, null, null, converter)
        }
        // Gives null when the request failed or the body had no inner data, so a failure and an
        // empty result look the same to callers.
        return httpResponse.data?.data
    }

    /**
     * 老師管理列表
     */
    private suspend fun teaServerList(
        userId: String?,
        categoryId: Int = 0
    ): TeaServiceListResult? {
        val url = ChatRoomUrls.getTeaServiceListUrl()
        val params = HttpParams().apply {
            put("user_id", userId)
            put("category_id", categoryId)
            put("status", status)
        }
        val headers = null
        val dataType = object : TypeToken<HttpModel<TeaServiceListResult>>() {}
        val converter = ClassTypeToken<HttpModel<TeaServiceListResult>>(dataType.type)

        val httpResponse = withContext(Dispatchers.IO) {
            val request: Request<HttpModel<TeaServiceListResult>, *> = OkGo.get(url)
            httpRequest(request, params, headers, false, null, null, converter)

        }
        return httpResponse.data?.data
    }

    fun changeCategory(category: SerCategoryResult? = null, callback: (Boolean) -> Unit) {
        // Passing null keeps the earlier category instead of clearing it.
        category?.let { this.category = it }

        doUILaunch {
            // 清除旧数据
            items.iterator().let {
                while (it.hasNext()) {
                    val item = it.next()
                    if (item is TeaServiceListResult) {// 历史数据
                        it.remove()
                    } else if (item is NoDataModel && item.type == 0) { // NoDataModel
                        it.remove()
                    }
                }
            }

            // 加载新的
            val selectedCategory = category ?: this@SerManagerViewModel.category
            // With no category chosen, id 0 is sent, the same as the initial load.
            val categoryId = selectedCategory?.id ?: 0
            var server = teaServerList(userId, categoryId)

            if (null != server) {
                // While `items` is empty, nothing is inserted and `callback` is never called.
                if (items.size < 1) {
                } else {
                    items.add(1, server)
                    callback(false)
                }
            } else {
                if (items.size < 1) {
                } else {
                    // The placeholder uses type 0 so the next category change removes it again.
                    items.add(1, NoDataModel(0, SpanUtils.getStringRes(R.string.chat_network_error)))
                    callback(false)
                }
            }
        }
    }

    fun getManagerInfo(uid: String, callback: (Boolean) -> Unit) {
        doUILaunch {
            // Both requests run at the same time, and the service list starts with the default
            // category id 0.
            val deferredCategory = async { teaSerCategoryList() }
            val deferredServer = async { teaServerList(uid) }

            val categoryResult = deferredCategory.await()
            val serverResult = deferredServer.await()

            // The list is only replaced after both results arrive. A failed request is left out,
            // and the category selection is reset to the first position.
            items.clear()
            TeaInfoCategoryViewBinder.selectedPosition = 0
            categoryResult?.let { items.add(it) }
            serverResult?.let { items.add(it) }
            callback(true)
        }
    }

    /**
     * 更新服务状态
     */
    fun updateServerStatus(context: Context, sid: String, status: String, callback: () -> Unit) {
        doUILaunch {
            // The dialog is dismissed once the request returns, whatever the outcome.
            var dialog = showLoadingDialog(context, context.getString(R.string.chat_handling))
            val url = ChatRoomUrls.getUpdateServerStatusUrl()
            val params = HttpParams().apply {
                // Sends the `status` argument, not the `status` filter field.
                put("teacher_service_id", sid)
                put("status", status)
            }
            val dataType = object : TypeToken<HttpModel<Any>>() {}
            val converter = ClassTypeToken<HttpModel<Any>>(dataType.type)
            val httpResponse = withContext(Dispatchers.IO) {
                val request: Request<HttpModel<Any>, *> = OkGo.post(url)
                httpRequest(request, params, null, false, null, null, converter)
            }

            dialog.dismiss()

            // On failure, only the server message is shown and `callback` is not called.
            if (httpResponse.isSuccessful) {
                ToastUtils.showTextWithIcon(context.getString(R.string.chat_operate_success))
                callback()
            } else ToastUtils.showTextWithIcon(httpResponse.msg)
        }
    }
}
