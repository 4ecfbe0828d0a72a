package com.wz.platform.bazi.bean

import java.io.Serializable

/** A stem or branch of the chart for the 干支关系 page; the builders pass true for a stem, false for a branch. */
data class PaiPanDataRelationInfoGanZhiWrapperBean(val clearRelations: Boolean, val infoBean: SingleValueBean) : Serializable
