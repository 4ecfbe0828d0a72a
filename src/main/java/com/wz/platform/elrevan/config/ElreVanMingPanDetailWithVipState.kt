/*
 * Bundles an ElreVanMingPanDetailBean, an optional ElreVanDaShiZengYanBean and the pay-prompt
 * flags and resources into one Serializable value.
 */
package com.wz.platform.elrevan.config

import com.wz.platform.elrevan.bean.ElreVanDaShiZengYanBean
import com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean
import java.io.Serializable

/**
 * Only the var fields can change after construction. Serializing throws unless both bean instances
 * are also Serializable, though a null second bean is fine.
 */
data class ElreVanMingPanDetailWithVipState(val elreVanMingPanDetailBean: ElreVanMingPanDetailBean,
                                          val elreVanDaShiZengYanBean: ElreVanDaShiZengYanBean?,
                                          var isNeedVip: Boolean,
                                          val jiXiongScore: Float = 0f,
    //sort参数：用于排序，默认值为1
                                          var sort: Int = 1,
                                          var guidePayImgResId : Int =-1,
                                          var guidePayBtnStrResId: Int=-1,
                                          var gongGuideTips: String = "") :
    Serializable
