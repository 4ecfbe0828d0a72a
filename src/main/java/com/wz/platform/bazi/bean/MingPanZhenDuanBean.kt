package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 命盘诊断
 */
data class MingPanZhenDuanBean(
    val title: String,
    val year: String,
    val month: String,
    val day: String,
    val dec: List<CommonTitleAndDecListBean>
): Serializable {
}
