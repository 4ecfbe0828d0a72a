package com.velviria.chatroom.tim.code.convert

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A teacher's service as a service message carries it. */
data class TIMServerInfoModel(
    @SerializedName("service_name") val serviceName: String?,
    @SerializedName("teacher_number_info") val teacherNumberInfo: String?,
    val intro: String?,
    val amount: String?
) : Serializable
