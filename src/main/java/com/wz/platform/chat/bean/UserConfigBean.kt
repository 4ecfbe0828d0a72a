package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Numeric fields default to zero, so an unset value reads the same as zero.
 */
data class UserConfigBean constructor(
    @JsonField("user_id") val userId: Long = 0,
    @JsonField("device_sn") val deviceSn: String? = null,
    @JsonField("current_record_id") val currentRecordId: Long = 0,
    @JsonField("surplus_number") val surplusNumber: Int = 0,
) : Serializable
