package com.wz.platform.compass.bean

import java.io.Serializable

/**
 * 罗盘列表
 */
data class CompassListBean(var data: List<CompassBean>) : Serializable
