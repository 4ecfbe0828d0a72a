package oms.mmc.fu.utils

import analytics.Analytics
import android.content.Context

/** The amulet detail's analytics events. */
object FuEventLogger {
    @JvmStatic
    fun reportGongXiaoClick(context: Context) = Analytics.onEvent(context, "dade_details_gongxiao")

    @JvmStatic
    fun reportHuaFuClick(context: Context) = Analytics.onEvent(context, "dade_details_huafu")
}
