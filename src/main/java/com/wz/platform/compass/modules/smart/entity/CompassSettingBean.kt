package com.wz.platform.compass.modules.smart.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** 罗盘设置里的一种提示：名称与提示类型 */
class CompassSettingBean(
    val name: String = "",
    @SerializedName("tip_type") val tipType: String = "",
) : Serializable

/** 罗盘设置的线上配置（V469_compass_setting_config） */
class CompassSettingDto(
    val list: List<CompassSettingBean>? = null,
) : Serializable
