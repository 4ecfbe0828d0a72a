package com.wz.platform.compass.bean

import java.io.Serializable

/**
 * 功能介绍
 */
class CompassIntroduceResBean(
    val data: CompassIntroduceBean
) : Serializable {}
