package oms.mmc.fu.utils

import analytics.Analytics
import android.content.Context

/** The amulet detail's analytics events. */
object FuEventLogger {
    @JvmStatic
    fun reportGongXiaoClick(context: Context) = Analytics.onEvent(context, "dade_details_gongxiao")

    @JvmStatic
    fun reportHuaFuClick(context: Context) = Analytics.onEvent(context, "dade_details_huafu")

    /** The 请符 was backed out of ([type] of amulet), and the reason the user gave. */
    @JvmStatic
    fun logCancel(context: Context, type: Int) = Analytics.onEvent(context, "dade_cancel", type)

    @JvmStatic
    fun logPriceReason(context: Context, type: Int) = Analytics.onEvent(context, "dade_cancel_price", type)

    @JvmStatic
    fun logSoftReason(context: Context, type: Int) = Analytics.onEvent(context, "dade_cancel_soft", type)

    @JvmStatic
    fun logMistakeReason(context: Context, type: Int) = Analytics.onEvent(context, "dade_cancel_mistake", type)

    @JvmStatic
    fun logOtherReason(context: Context, type: Int) = Analytics.onEvent(context, "dade_cancel_other", type)

    /** The 大德 home's events: a kind shown, an amulet's box tapped, the menu, the launch tag. */
    @JvmStatic
    fun onFuSwitch(context: Context, position: Int) = Analytics.onEvent(context, "dade_switch", position)

    @JvmStatic
    fun onBoxClick(context: Context, type: Int, id: Int) = Analytics.onEvent(context, "dade_box", "$type-$id")

    @JvmStatic
    fun onMenuClick(context: Context) = Analytics.onEvent(context, "dade_menu")

    @JvmStatic
    fun onLaunchTagOne(context: Context) = Analytics.onEvent(context, "dade_launch_tag", 1)

    @JvmStatic
    fun onLaunchTagTwo(context: Context) = Analytics.onEvent(context, "dade_launch_tag", 2)

    @JvmStatic
    fun logUseClick(context: Context) = Analytics.onEvent(context, "dade_my_use")
}
