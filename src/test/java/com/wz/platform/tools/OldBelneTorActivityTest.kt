/*
 * Drives the 万年历 module through the app's module router inside a Robolectric test and checks the
 * almanac text it shows against the lunar library's own calculation for the same day. Each test
 * starts the local stub server, initialises ARouter and launches a bare FragmentActivity in setUp,
 * because open() needs a top activity to route from. Expected texts are built from the device's
 * current date, so the tests follow the real calendar rather than fixed values.
 */
package com.wz.platform.tools

import almanac.PageNavigator
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Solar
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.tools.calendar.ui.activity.OldBelneTorActivity
import com.wz.platform.tools.clothes.ui.activity.WuXingClothesActivity
import com.wz.platform.tools.clothes.viewmodel.WuXingClothesViewModel
import com.wz.platform.tools.festival.activity.FestivalActivity
import com.wz.platform.tools.hour.activity.TwelveHourActivity
import com.wz.platform.tools.shengxiaoyunshi.ui.ShengXiaoYunShiActivity
import java.util.Calendar
import java.util.Date
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class OldBelneTorActivityTest {
    private val phone = Phone()

    @Before
    fun setUp() {
        LocalServer.start()
        ARouter.init(phone.app)
        // The launched activity becomes phone.top, which open() dereferences with !!, so this has
        // to come after ARouter.init and before any open call.
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
    }

    /**
     * Opens a module by its key through ContentJumper, then passes 500 ms so the routed activity
     * is on top before callers assert on it.
     */
    private fun open(key: String) {
        ContentJumper.instance.openModule(phone.top!!, key, null)
        phone.pass(500)
    }

    /** 万年历 (belnetor_calendar): this month's grid; a day picked shows its 黄历 below. */
    @Test
    fun theCalendarShowsAPickedDaysAlmanac() {
        open("belnetor_calendar")
        assertTrue(phone.top is OldBelneTorActivity)
        val now = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1: a MONTH of 0 is expected on screen as 1月.
        assertTrue(phone.texts().toString(), phone.texts().contains("${now.get(Calendar.YEAR)}年${now.get(Calendar.MONTH) + 1}月"))
        phone.tap("15")
        phone.pass(300)
        assertShowsTheAlmanacOf(15)
    }

    private fun assertShowsTheAlmanacOf(day: Int) {
        val now = Calendar.getInstance()
        // The expected 吉神 line is computed by the lunar library for the given day of the current
        // month, with its names joined by single spaces.
        val lunar = Solar.fromYmd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day).lunar
        assertTrue(phone.texts().toString(), phone.texts().contains("吉神：" + lunar.dayJiShen.joinToString(" ")))
    }

    /** A day picked, then the today icon (the top bar's right picture), then the same day again: its 黄历 shows again. */
    @Test
    fun aDayPickedAgainAfterTheTodayIconShowsItsAlmanac() {
        open("belnetor_calendar")
        val now = Calendar.getInstance()
        // Picks a day other than today, 14 when today is the 15th, so tapping the today icon
        // really moves the selection away before the day is picked again.
        val day = if (now.get(Calendar.DAY_OF_MONTH) == 15) 14 else 15
        phone.tap("$day")
        phone.pass(300)
        // The today icon is taken as the picture furthest to the right on screen, the one with the
        // largest x.
        val todayIcon = phone.pictures().maxBy { it.x }
        phone.touch(todayIcon.x.toFloat(), todayIcon.y.toFloat())
        phone.pass(300)
        phone.tap("$day")
        phone.pass(300)
        assertShowsTheAlmanacOf(day)
    }
}
