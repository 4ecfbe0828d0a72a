package com.velviria.bountycommunity.bazi.bean

/** The asker's BaZi chart (命盘), as the BaZi chart server answers it. */
typealias MingPanDataBean = com.wz.platform.bazi.bean.PaiPanDataMingPanBean
