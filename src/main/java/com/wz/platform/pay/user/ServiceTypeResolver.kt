/*
 * Maps a record's service type string to a PayRecordView from the matching ServiceHub service.
 * Compass-related types pass the type through to loadCompass, while each other known type picks a
 * fixed fragment or view. Unknown types and absent services give null.
 */
package com.wz.platform.pay.user

import pay.ui.PayRecordView
import service.hub.ServiceHub

/**
 * 解析记录类型，根据类型获取对应的 PayRecordView
 */
 class ServiceTypeResolver {
    fun resolve(type: String): PayRecordView? {
        return when (type) {
            "lubanchi", "dorrorel_tip", "intelligent_disk_reading", "first_course", "caiweiluopan", "gaoji_dorrorel_subscribe", "fitlayout", "weldano_dorrorel" -> ServiceHub.getInstance().compassService?.loadCompass(type)
            "month_fortune_sub" -> ServiceHub.getInstance().homeService?.getHomeFragment()
            "mahjong" -> ServiceHub.getInstance().toolsService?.getToolsFragment()
            "yingcaishen" -> ServiceHub.getInstance().toolsService?.getToolsView()
            "belnetor_zeri" -> ServiceHub.getInstance().belneTorService?.getBelneTorFragment()
            "fxlp_zhaizhu_analysis" -> ServiceHub.getInstance().houseService?.getHouseFragment()
            "fxlp_jiajv_analysis" -> ServiceHub.getInstance().jiaJvService?.getJiaJvFragment()
            else -> null
        }
    }

}
