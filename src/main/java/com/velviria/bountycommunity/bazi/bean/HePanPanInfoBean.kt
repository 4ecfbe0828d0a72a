package com.velviria.bountycommunity.bazi.bean

/** The BaZi 合盘 of a paired question's two people, as the BaZi chart server answers it. */
typealias HePanPanInfoBean = com.wz.platform.bazi.bean.HePanPanInfoBean
