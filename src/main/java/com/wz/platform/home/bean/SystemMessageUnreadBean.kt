package com.wz.platform.home.bean

import java.io.Serializable

/** 未读消息数。 */
class SystemMessageUnreadBean(
    val unreadCount: Int = 0
) : Serializable
