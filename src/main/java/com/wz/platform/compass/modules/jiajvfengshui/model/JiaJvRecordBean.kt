package com.wz.platform.compass.modules.jiajvfengshui.model

import com.google.gson.annotations.SerializedName

/** One saved 家居风水 record (type 3) of the house records list; its rooms are the JSON of house_content. */
class JiaJvRecordBean(
    val id: Int = 0,
    @SerializedName("house_name") val houseName: String? = null,
    @SerializedName("house_content") val houseContent: String? = null,
    @SerializedName("precise_degrees") val preciseDegrees: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("is_pay") val isPay: Boolean = false,
)

/** The records list call's answer. */
class JiaJvRecordDto(val data: List<JiaJvRecordBean>? = null)
