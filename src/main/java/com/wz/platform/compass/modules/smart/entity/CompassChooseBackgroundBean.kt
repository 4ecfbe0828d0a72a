package com.wz.platform.compass.modules.smart.entity

import com.wz.platform.compass.bean.CompassBackgroundImageBean

/** The compass backgrounds, shown as one grid row of the choose list. */
data class CompassChooseBackgroundBean(val list: List<CompassBackgroundImageBean>)
