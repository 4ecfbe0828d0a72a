package com.wz.platform.compass.modules.smart.entity

import com.wz.platform.compass.bean.CompassBean

/** The ordinary compass faces, shown as one grid row of the choose list. */
data class CompassChooseNormalBean(val list: List<CompassBean>)
