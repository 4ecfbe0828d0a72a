/*
 * Groups the shared user info, the daYun and xiaoYun entry lists, and the qiDaYun text.
 */
package com.wz.platform.bazi.bean

import java.io.Serializable

data class PaiPanDaYunPanData(
    val info: PaiPanDataCommonUserInfoBean,
    val daYun: List<PaiPanDaYunPanSingleDaYunBean>,
    val xiaoYun: List<PaiPanDaYunPanSingleXiaoYunBean>,
    val qiDaYun: String
) : Serializable
