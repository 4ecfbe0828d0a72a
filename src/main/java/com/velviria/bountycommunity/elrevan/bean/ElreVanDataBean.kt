package com.velviria.bountycommunity.elrevan.bean

/** One person's ZiWei (紫微) analysis, as the chart server answers it. */
typealias ElreVanDataBean = com.wz.platform.elrevan.bean.ElreVanDataBean
