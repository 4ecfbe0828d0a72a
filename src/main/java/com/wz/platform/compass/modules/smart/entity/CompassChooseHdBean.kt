package com.wz.platform.compass.modules.smart.entity

import com.wz.platform.compass.bean.CompassBean

/** The HD compass faces, shown as one grid row of the choose list. */
data class CompassChooseHdBean(val list: List<CompassBean>)
