package com.wz.platform.compass.bean

import java.io.Serializable

/**
 *  罗盘背景列表
 */
data class CompassBackgroundListBean(val data: List<CompassBackgroundImageBean>) : Serializable
