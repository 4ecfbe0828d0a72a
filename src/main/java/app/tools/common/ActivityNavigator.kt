/*
 * Starts one of seven tool screens from a given Context. Each method builds an explicit Intent
 * with no extras and no flags and passes it straight to startActivity. Since no new-task flag is
 * added, callers should pass a Context that can start activities directly, such as an Activity.
 */
package app.tools.common

import android.content.Context
import android.content.Intent
import com.wz.platform.tools.caishen.ui.MahJongActivity
import com.wz.platform.tools.caishen.ui.YingCaiShenActivity
import com.wz.platform.tools.calendar.ui.activity.OldBelneTorActivity
import com.wz.platform.tools.decibel.DecibelActivity
import com.wz.platform.tools.festival.activity.FestivalActivity
import com.wz.platform.tools.hour.activity.TwelveHourActivity
import com.wz.platform.tools.shengxiaoyunshi.ui.ShengXiaoYunShiActivity

object ActivityNavigator {
    fun openOldBelneTor(context: Context) {
        context.startActivity(Intent(context, OldBelneTorActivity::class.java))
    }

    fun openMahJong(context: Context) {
        context.startActivity(Intent(context, MahJongActivity::class.java))
    }

    fun openDecibel(context: Context) {
        context.startActivity(Intent(context, DecibelActivity::class.java))
    }

    fun openFestival(context: Context) {
        context.startActivity(Intent(context, FestivalActivity::class.java))
    }

    fun openShengXiaoYunShi(context: Context) {
        context.startActivity(Intent(context, ShengXiaoYunShiActivity::class.java))
    }

    fun openTwelveHour(context: Context) {
        context.startActivity(Intent(context, TwelveHourActivity::class.java))
    }

    fun openYingCaiShen(context: Context) {
        context.startActivity(Intent(context, YingCaiShenActivity::class.java))
    }
}
