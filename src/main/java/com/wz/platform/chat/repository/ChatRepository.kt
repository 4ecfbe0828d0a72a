/*
 * Wraps each chat and consult endpoint as a suspend function that resolves its URL from
 * ConsultUrls, fills an OkGo HttpParams set, and calls the shared getHttpModel or postHttpModel
 * helper. Each call captures its full generic response type with a Gson TypeToken and hands it
 * over in a ClassTypeToken, so the parsed CommonRespBean keeps its type argument. The object holds
 * no state, so calls are independent and may come in any order. Every method returns the helper
 * result's data property, which the nullable return types allow to be null.
 */
package com.wz.platform.chat.repository

import com.lzy.okgo.model.HttpParams
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatAskCategories
import com.wz.platform.chat.bean.ChatAskRequestBean
import com.wz.platform.chat.bean.ChatAskResultBean
import com.wz.platform.chat.bean.ChatHistoryResponse
import com.wz.platform.chat.bean.DeleteMessageResponseBean
import com.wz.platform.chat.bean.QimendunjiaPanBean
import com.wz.platform.chat.bean.UserConfigBean
import app.consult.ConsultUrls
import com.google.gson.reflect.TypeToken
import convert.ClassTypeToken
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel

object ChatRepository {

    /**
     * Sends both identifiers as POST form fields: timEventId goes in as a Long, and recordId as
     * given, even when it is empty.
     */
    suspend fun deleteMessage(
        timEventId: Long,
        recordId: String,
    ): CommonRespBean<DeleteMessageResponseBean>? {
        val url = ConsultUrls.getDeleteMessageUrl()
        val params = HttpParams()
        params.put("tim_event_id", timEventId)
        params.put("record_id", recordId)
        // The anonymous TypeToken subclass keeps CommonRespBean<DeleteMessageResponseBean>
        // available at runtime; a plain class literal would lose the type argument to erasure.
        val type = object : TypeToken<CommonRespBean<DeleteMessageResponseBean>>() {}.type

        return postHttpModel<CommonRespBean<DeleteMessageResponseBean>>(
            url, params, classTypeToken = ClassTypeToken<CommonRespBean<DeleteMessageResponseBean>>(type)
        ).data
    }

    suspend fun clearAllMessage(): CommonRespBean<DeleteMessageResponseBean>? {
        val url = ConsultUrls.getClearAllMessageUrl()
        val params = HttpParams()
        // An empty HttpParams is still passed, so the request goes out as a POST with no form
        // fields.
        val type = object : TypeToken<CommonRespBean<DeleteMessageResponseBean>>() {}.type

        return postHttpModel<CommonRespBean<DeleteMessageResponseBean>>(
            url, params, classTypeToken = ClassTypeToken<CommonRespBean<DeleteMessageResponseBean>>(type)
        ).data
    }


    suspend fun userAskQuestion(
        consultId: String,
        content: String,
        identifier: String,
    ): CommonRespBean<ChatAskRequestBean>? {
        val url = ConsultUrls.getConsultUrl(consultId)
        val params = HttpParams()
        params.put("content", content)
        // identifier is sent only when it is non-empty, so an empty string omits the key rather
        // than sending a blank value.
        if (identifier.isNotEmpty()) {
            params.put("identifier", identifier)
        }
        val type = object : TypeToken<CommonRespBean<ChatAskRequestBean>>() {}.type

        return postHttpModel<CommonRespBean<ChatAskRequestBean>>(
            url, params, classTypeToken = ClassTypeToken<CommonRespBean<ChatAskRequestBean>>(type)
        ).data
    }


    /**
     * Unlike userAskQuestion, this reads with GET and passes requestId as the request_id query
     * parameter.
     */
    suspend fun getAskResult(requestId: String): CommonRespBean<ChatAskResultBean>? {
        val url = ConsultUrls.getRequestUrl()
        val params = HttpParams().apply {
            put("request_id", requestId)
        }
        val type = object : TypeToken<CommonRespBean<ChatAskResultBean>>() {}.type
        return getHttpModel<CommonRespBean<ChatAskResultBean>>(
            url,
            params,
            classTypeToken = ClassTypeToken<CommonRespBean<ChatAskResultBean>>(type)).data
    }

    // 获取问题分类
    suspend fun getAskCategories(): List<ChatAskCategories>? {
        val url = ConsultUrls.getAskCategoriesUrl()
        val type = object : TypeToken<CommonRespBean<List<ChatAskCategories>?>?>() {}.type
        // The response is unwrapped twice: the helper result's data gives the CommonRespBean, and
        // that bean's own data gives the list, so a null at either level yields null.
        return getHttpModel<CommonRespBean<List<ChatAskCategories>?>?>(
            url,
            null,
            null,
            true,
            classTypeToken = ClassTypeToken<CommonRespBean<List<ChatAskCategories>?>?>(type)).data?.data
    }

    // 聊天历史
    suspend fun getChatHistory(userId: String, recordId: String = "", page: Int = 1, pageSize: Int = 10): CommonRespBean<ChatHistoryResponse>? {
        val url = ConsultUrls.getUserMessageUrl(userId)
        val params = HttpParams().apply {
            // Same rule as identifier: an empty recordId is left out. page and pageSize are always
            // sent and default to 1 and 10, so getChatHistory(id) asks for page=1 and
            // page_size=10.
            if (recordId.isNotEmpty()) {
                put("record_id", recordId)
            }
            put("page", page)
            put("page_size", pageSize)
        }
        val type = object : TypeToken<CommonRespBean<ChatHistoryResponse>>() {}.type
        return getHttpModel<CommonRespBean<ChatHistoryResponse>>(
            url, params, classTypeToken = ClassTypeToken<CommonRespBean<ChatHistoryResponse>>(type)).data
    }

    // 设备配置信息
    suspend fun getUserConfig(): CommonRespBean<UserConfigBean>? {
        val url = ConsultUrls.getUserConfigUrl()
        val type = object : TypeToken<CommonRespBean<UserConfigBean>>() {}.type

        // No params argument is given here, so the call relies on the helper's default for that
        // parameter.
        return getHttpModel<CommonRespBean<UserConfigBean>>(
            url, classTypeToken = ClassTypeToken<CommonRespBean<UserConfigBean>>(type)).data
    }

    // 用户初始化
    suspend fun initUserConfig(source: String): CommonRespBean<UserConfigBean>? {
        // Uses the same URL as getUserConfig; the only difference in the request is the source
        // query parameter.
        val url = ConsultUrls.getUserConfigUrl()
        val params = HttpParams().apply {
            put("source", source)
        }
        val type = object : TypeToken<CommonRespBean<UserConfigBean>>() {}.type

        return getHttpModel<CommonRespBean<UserConfigBean>>(
            url, params, classTypeToken = ClassTypeToken<CommonRespBean<UserConfigBean>>(type)).data
    }


    // 开始新对话
    suspend fun startNewDialog(): CommonRespBean<Any?>? {
        val url = ConsultUrls.getNewDialogUrl()
        val params = HttpParams()
        val type = object : TypeToken<CommonRespBean<Any?>>() {}.type

        return postHttpModel<CommonRespBean<Any?>>(
            url, params, classTypeToken = ClassTypeToken<CommonRespBean<Any?>>(type)
        ).data
    }

    /**
     * Posts the id under record_id, the same key that deleteMessage and getChatHistory use.
     */
    suspend fun uploadCurrentRecord(recordId: String): CommonRespBean<Any?>? {
        val url = ConsultUrls.getCurrentRecordReportUrl()
        val params = HttpParams()
        params.put("record_id", recordId)
        val type = object : TypeToken<CommonRespBean<Any?>>() {}.type

        return postHttpModel<CommonRespBean<Any?>>(
            url, params, classTypeToken = ClassTypeToken<CommonRespBean<Any?>>(type)
        ).data
    }

    suspend fun getQimendunjiaPan(time: String): CommonRespBean<QimendunjiaPanBean>? {
        val url = ConsultUrls.getYipupaiPanUrl()
        val params = HttpParams().apply {
            put("time", time)
        }
        val type = object : TypeToken<CommonRespBean<QimendunjiaPanBean>>() {}.type

        // Passes the same positional null and true after params that getAskCategories passes,
        // which the other GET calls here do not.
        return getHttpModel<CommonRespBean<QimendunjiaPanBean>>(
            url, params, null, true, classTypeToken = ClassTypeToken<CommonRespBean<QimendunjiaPanBean>>(type)).data
    }
}
