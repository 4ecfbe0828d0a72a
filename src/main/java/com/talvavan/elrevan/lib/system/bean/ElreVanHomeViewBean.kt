package com.talvavan.elrevan.lib.system.bean

import java.io.Serializable

/**
 * 紫微运势首页bean
 */
data class ElreVanHomeViewBean(/******流月时间******/
                             val liuyueTime: String,
                             /******流年图片******/
                             val liunianImgUrl: String):Serializable
