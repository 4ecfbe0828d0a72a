package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 姻缘亲批 of the 命书.
 */
data class YinYuanQinPiBean(
    val title: String,
    val qiXing: MingZhuXingGePartBean,
    val qiGong: MingZhuXingGePartBean,
    val taoHua: YinYuanQinPiTaoHuaBean?,
    val yuCe: YinYuanQinPiYuCeBean,
    val decList: List<CommonTitleAndDecListBean>
) : Serializable
