package com.wz.platform.home.bean

import oms.mmc.repository.dto.model.AdContentModel
import java.io.Serializable

/** 热门推荐卡片：区块标题与其广告列表。 */
data class ConfigAdHotRecommendCardBean(
    val blockTitle: String?,
    val adList: List<AdContentModel>
) : Serializable
