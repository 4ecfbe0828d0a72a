package com.wz.platform.home.bean

import java.io.Serializable

/** 一条系统消息：标题、是否已读与点击跳转（action + actionContent）。 */
class SystemMessageBean(
    val id: Long = 0,
    val title: String = "",
    val action: String = "",
    val actionContent: String? = null,
    val isMsgRead: Boolean = false
) : Serializable
