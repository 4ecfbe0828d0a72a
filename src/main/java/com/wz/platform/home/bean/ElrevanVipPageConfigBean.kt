/*
 * Serializable settings for a VIP page, with all four fields defaulting to empty when not given.
 */
package com.wz.platform.home.bean

import java.io.Serializable

data class ElrevanVipPageConfigBean(
    val topBanner: String="",//图片地址
    val confirmBtn: String="",//按钮文案
    val renewBtn: String="",//续费按钮文案
    val introduce: List<String> = emptyList()//具体权益
) : Serializable{

}
