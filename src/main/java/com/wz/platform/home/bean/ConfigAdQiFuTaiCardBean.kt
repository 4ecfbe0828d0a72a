package com.wz.platform.home.bean

import com.wz.platform.base.bean.JumpContentBean
import java.io.Serializable

/** 祈福台卡片：标题、背景图、人数提示与点击跳转。 */
data class ConfigAdQiFuTaiCardBean(
    val blockTitle: String?,
    val bgUrl: String?,
    val randomTips: String,
    val jumpContentBean: JumpContentBean
) : Serializable
