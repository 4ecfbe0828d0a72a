/*
 * Holds user-level settings that Gson maps from snake_case JSON keys.
 */
package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so absent numeric keys read as 0 and an absent device_sn reads as
 * null.
 */
data class UserConfigBean constructor(
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("device_sn") val deviceSn: String? = null,
    @SerializedName("current_record_id") val currentRecordId: Long = 0,
    @SerializedName("surplus_number") val surplusNumber: Int = 0,
) : Serializable
