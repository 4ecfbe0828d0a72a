/*
 * Serializable background image entry; ids 1 and 2 count as free, and every other id does not.
 */
package com.wz.platform.compass.bean

import java.io.Serializable

/**
 * 罗盘背景
 */
data class CompassBackgroundImageBean(
    val id: Int, // 背景图id
    var name: String, // 背景图名称
    val url: String // 背景图链接
) : Serializable {

    /**
     * 背景是免费的
     */
    fun isFree(): Boolean {
        return id == 1 || id == 2;
    }

}
