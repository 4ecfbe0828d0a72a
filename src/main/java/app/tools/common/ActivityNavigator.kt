package app.tools.common

import android.content.Context
import android.content.Intent
import com.wz.platform.tools.decibel.DecibelActivity

/**
 * Each method starts one screen with an explicit intent and adds no extras or flags. Screens not built yet
 * are named by class name.
 */
object ActivityNavigator {
    /**
     * Pass an Activity context: no FLAG_ACTIVITY_NEW_TASK is set, which Android requires when
     * starting from a non-Activity context.
     */
    fun openOldBelneTor(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.wz.platform.tools.calendar.ui.activity.OldBelneTorActivity"))
    }

    fun openMahJong(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.wz.platform.tools.caishen.ui.MahJongActivity"))
    }

    fun openDecibel(context: Context) {
        context.startActivity(Intent(context, DecibelActivity::class.java))
    }

    fun openFestival(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.wz.platform.tools.festival.activity.FestivalActivity"))
    }

    fun openShengXiaoYunShi(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.wz.platform.tools.shengxiaoyunshi.ui.ShengXiaoYunShiActivity"))
    }

    fun openTwelveHour(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.wz.platform.tools.hour.activity.TwelveHourActivity"))
    }

    fun openYingCaiShen(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.wz.platform.tools.caishen.ui.YingCaiShenActivity"))
    }
}
