/*
 * Data class: equals, hashCode and copy cover only the four constructor values, so copy resets
 * isMingDeng to false.
 */
package com.wz.platform.home.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/** 会员页功能入口：标题、图标与点击跳转（actionType + actionContent）；命灯入口另作标记。 */
data class VipPageFunctionItemBean(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val actionType: String,
    val actionContent: String
) : Serializable {
    var isMingDeng: Boolean = false
}
