package com.wz.platform.compass.bean

import java.io.Serializable

/**
 * 功能介绍
 */
class CompassIntroduceBean(
    val id: Int, val url: String, val desc: String, val name: String
) : Serializable {}
