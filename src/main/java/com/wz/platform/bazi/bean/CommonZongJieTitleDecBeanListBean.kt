package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * A 命书 summary section: its title and titled texts.
 */
data class CommonZongJieTitleDecBeanListBean(
    val title: String,
    val dec: List<CommonTitleAndDecListBean>
) : Serializable
