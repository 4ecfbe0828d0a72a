/*
 * Holds one VIP membership record that Gson fills from snake_case JSON keys. From that record it
 * works out whether the membership is still running and which kind of sign it carries. The sign
 * checks compare sign with values read from the app config each time a property is read.
 */
package com.wz.platform.base.pay.vip

import app.config3.AppHolder
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserVipInfoBean(
    @field:SerializedName("user_id")
    val userId: String,
    @field:SerializedName("group_id")
    val groupId: String,
    @field:SerializedName("start_timestamp")
    val startTimestamp: Long,
    @field:SerializedName("end_timestamp")
    val endTimestamp: Long,
    val date: String,
    val sign: String,
    @field:SerializedName("vip_name")
    val vipName: String,
    @field:SerializedName("vip_activate_type")
    val vipActivateType: String,
) : Serializable {
    val isCurrentAvailable: Boolean get() {
        // endTimestamp is treated as seconds and scaled to milliseconds before the comparison, so
        // 1700000000 becomes 1700000000000.
        return endTimestamp * 1000 > System.currentTimeMillis()
    }

    val isBaZiType: Boolean get() =
        sign != AppHolder.instance.appConfig.weldaNoSign && sign == AppHolder.instance.appConfig.appSign

    val isCompassType: Boolean get() =
        sign != AppHolder.instance.appConfig.weldaNoSign && sign == AppHolder.instance.appConfig.appSign

    /**
     * A sign equal to weldaNoSign counts only as this type, because the other two checks exclude
     * it.
     */
    val isWeldaNoType: Boolean get() =
        sign == AppHolder.instance.appConfig.weldaNoSign
}
