package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The summary of 财运亲批: groups of titled texts.
 */
data class CaiYunQinPiZongJieBean(
    val title: String,
    val dec: List<Group>
) : Serializable {
    data class Group(val title: String?, val dec: List<CommonTitleAndDecListBean>) : Serializable
}
