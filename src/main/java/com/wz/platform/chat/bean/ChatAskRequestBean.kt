package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 开始提问接口请求bean对象
 */
data class ChatAskRequestBean(
    /**
     * 提问后，服务端返回的唯一问答id
     */
    @SerializedName("request_id")
    val requestId: Int = 0
) : Serializable
