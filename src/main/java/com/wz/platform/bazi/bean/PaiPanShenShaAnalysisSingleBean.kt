package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * One 神煞: its name and what the classics say of it.
 */
data class PaiPanShenShaAnalysisSingleBean(
    val title: String,
    val dec: List<CommonTitleAndDecListBean>
) : Serializable
