package com.wz.platform.archive.bean

import java.io.Serializable

/**
 * 地区（省、市、区三级，child 为下一级）
 */
data class AddressRegionBean(
    val id: String = "",
    val code: String = "",
    val name: String = "",
    val child: List<AddressRegionBean> = emptyList()
) : Serializable
