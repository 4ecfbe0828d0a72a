package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The rows of a chart (命盘 or 细盘) in their order, as the settings keep them.
 */
data class PanSettingMingPanSetting(
    var showItemList: List<PanSettingCommonItemInfo>
) : Serializable
