package com.wz.platform.home.bean

import java.io.Serializable

/** 一页系统消息。 */
class SystemMessageData(
    val list: List<SystemMessageBean>? = null
) : Serializable
