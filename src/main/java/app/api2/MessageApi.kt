/*
 * Wraps the message-center endpoints for listing messages, reading the unread count, clearing all
 * messages and deleting one. Each call picks one of two URLs by whether messageType equals
 * "service". It builds headers from that URL and the same HTTP method, and sends the device id
 * (and, for most calls, the object id from the app config). It then reduces the response to a
 * plain value for a Kotlin lambda. Every onError is overridden, so failures never reach the caller
 * as errors; they arrive as null, 0 or false.
 */
package app.api2

import app.api.ApiUrls
import app.config3.AppHolder
import app.config4.ApiHosts
import http.HttpClient
import callback.JsonCallback
import app.util.AppContextHolder
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.home.bean.SystemMessageData
import com.wz.platform.home.bean.SystemMessageUnreadBean
import net.sydalor.CallbackResult
import oms.mmc.util.UniqueIdUtil

/**
 * 消息中心（系统消息/缘主动态）相关接口出口
 */
object MessageApi {

    /**
     * The device id is sent as device_sn on every request in this object and is obtained from the
     * context held by AppContextHolder.
     */
    private fun getDeviceSn(): String = UniqueIdUtil.getUniqueId(AppContextHolder.getInstance().context)

    /**
     * The headers depend on both the method string and the full URL, so the method passed here
     * must match the verb of the request that carries them.
     */
    private fun buildHeaders(method: HttpMethod, url: String): HttpHeaders {
        return ApiHosts.buildHeaders(ApiHosts.apiUrl, method.toString(), url)
    }

    /**
     * The object id is read from the app config on each call and is not kept here.
     */
    private fun getObjectId(): String = AppHolder.lazyInstance.appConfig.objectId

    /**
     * 获取消息内容列表
     *
     * @param messageType 消息类型：service=系统消息，其他=缘主动态
     * @param page        当前页数
     * @param pageSize    分页大小
     * @param callback    返回消息列表数据，失败时为 null
     */
    fun fetchMessageList(messageType: String, page: Int, pageSize: Int, callback: (SystemMessageData?) -> Unit) {
        val httpParams = HttpParams()
        httpParams.put("device_sn", getDeviceSn())
        httpParams.put("obj_id", getObjectId())
        httpParams.put("page", page)
        httpParams.put("per_page", pageSize)

        // Only the exact, case-sensitive value "service" selects the first endpoint; every other
        // value selects the second.
        val url = if ("service" == messageType) ApiUrls.getMessageContentUrl() else ApiUrls.getWeldanoContentUrl()
        val headers = buildHeaders(HttpMethod.GET, url)
        HttpClient.get(url)
            .headers(headers)
            .params(httpParams)
            .execute(object : JsonCallback<CommonRespBean<SystemMessageData>>() {
                override fun onError(response: CallbackResult<CommonRespBean<SystemMessageData>>) {
                    // The base onError runs first, then the caller gets null, the same value it
                    // gets from a successful response that has no data.
                    super.onError(response)
                    callback(null)
                }

                override fun onSuccess(response: CallbackResult<CommonRespBean<SystemMessageData>>?) {
                    // There is no isSuccessful check here: whatever data the body carries,
                    // possibly null, is passed through.
                    val data: SystemMessageData? = response?.body?.data
                    callback(data)
                }
            })
    }

    /**
     * 获取消息未读数
     *
     * @param messageType 消息类型：service=系统消息，其他=缘主动态
     * @param callback    返回未读数量
     */
    fun fetchUnreadCount(messageType: String, callback: (Int) -> Unit) {
        val url = if ("service" == messageType) ApiUrls.getMessageStatUrl() else ApiUrls.getWeldanoStatUrl()
        val headers = buildHeaders(HttpMethod.GET, url)
        // device_sn and obj_id are added directly on the request instead of through an HttpParams
        // object; the values sent are the same as in the other calls.
        HttpClient.get(url)
            .headers(headers)
            .params("device_sn", getDeviceSn())
            .params("obj_id", getObjectId())
            .execute(object : JsonCallback<CommonRespBean<SystemMessageUnreadBean>>() {
                override fun onError(response: CallbackResult<CommonRespBean<SystemMessageUnreadBean>>) {
                    super.onError(response)
                    callback(0)
                }

                override fun onSuccess(response: CallbackResult<CommonRespBean<SystemMessageUnreadBean>>?) {
                    // A null or unsuccessful result reports 0, so callers cannot tell a failure
                    // apart from having no unread messages.
                    if (response == null || !response.isSuccessful) {
                        callback(0)
                        return
                    }
                    // A missing body, data or unreadCount also falls back to 0.
                    val count = response.body?.data?.unreadCount ?: 0
                    callback(count)
                }
            })
    }

    /**
     * 清空全部消息
     *
     * @param messageType 消息类型：service=系统消息，其他=缘主动态
     * @param callback    返回是否成功
     */
    fun clearMessages(messageType: String, callback: (Boolean) -> Unit) {
        val url = if ("service" == messageType) ApiUrls.getMessageReadAllUrl() else ApiUrls.getMessageWeldanoReadAllUrl()
        val httpParams = HttpParams()
        httpParams.put("device_sn", getDeviceSn())
        httpParams.put("obj_id", getObjectId())

        val headers = buildHeaders(HttpMethod.POST, url)
        HttpClient.post(url)
            .params(httpParams)
            .headers(headers)
            .execute(object : JsonCallback<CommonRespBean<Boolean>>() {
                override fun onError(response: CallbackResult<CommonRespBean<Boolean>>) {
                    super.onError(response)
                    callback(false)
                }

                override fun onSuccess(response: CallbackResult<CommonRespBean<Boolean>>?) {
                    // Success requires a successful result whose data is exactly true; false, null
                    // or a missing body all end in callback(false).
                    if (response != null && response.isSuccessful) {
                        val data = response.body?.data
                        if (data == true) {
                            callback(true)
                            return
                        }
                    }
                    callback(false)
                }
            })
    }

    /**
     * 删除单条消息
     *
     * @param messageType 消息类型：service=系统消息，其他=缘主动态
     * @param messageId   消息 id
     * @param callback    返回是否成功
     */
    fun deleteMessage(messageType: String, messageId: String, callback: (Boolean) -> Unit) {
        val url = if ("service" == messageType) ApiUrls.getMessageReadUrl() else ApiUrls.getMessageWeldanoReadUrl()
        val httpParams = HttpParams()
        httpParams.put("device_sn", getDeviceSn())
        // Only device_sn and message_id are sent; no obj_id is added for deletion.
        httpParams.put("message_id", messageId)

        val headers = buildHeaders(HttpMethod.POST, url)
        HttpClient.post(url)
            .params(httpParams)
            .headers(headers)
            .execute(object : JsonCallback<CommonRespBean<Boolean>>() {
                override fun onError(response: CallbackResult<CommonRespBean<Boolean>>) {
                    super.onError(response)
                    callback(false)
                }

                override fun onSuccess(response: CallbackResult<CommonRespBean<Boolean>>?) {
                    // The same rule applies as in clearMessages: true only when the result
                    // succeeded and data is true.
                    if (response != null && response.isSuccessful) {
                        val data = response.body?.data
                        if (data == true) {
                            callback(true)
                            return
                        }
                    }
                    callback(false)
                }
            })
    }
}
