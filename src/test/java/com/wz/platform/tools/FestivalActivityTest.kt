/*
 * Covers the festival tools in two ways. One goes through the UI: it opens festivalList via
 * ContentJumper and checks the 传统节日 tab against a festival that the lunar-calendar library
 * computes from the current date. The other calls PageNavigator's list builders on a fixed start
 * date and checks the days and names they return. setUp starts the stub server, initialises
 * ARouter and launches a host activity, so open can route from phone.top.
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
class FestivalActivityTest {
    private val phone = Phone()

    @Before
    fun setUp() {
        LocalServer.start()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
    }

    /**
     * open waits 500 ms after routing so that the target activity is on top before callers check
     * phone.top.
     */
    private fun open(key: String) {
        ContentJumper.instance.openModule(phone.top!!, key, null)
        phone.pass(500)
    }

    /** 节日大全 (festivalList): the 传统节日 tab lists the coming festivals from today. */
    @Test
    fun theFestivalListShowsTheComingTraditionalFestivals() {
        open("festivalList")
        assertTrue(phone.top is FestivalActivity)
        phone.tap("传统节日")
        phone.pass(1000)
        // The expected text is computed so that it follows the real clock. Starting today, the
        // loop steps one solar day at a time until it reaches a day with a solar or lunar
        // festival, and it assumes such a day lies ahead.
        var day = Solar.fromDate(Date())
        while (day.festivals.isEmpty() && day.lunar.festivals.isEmpty()) day = day.next(1)
        // Lunar festivals come first in the concatenation, so on a day with both kinds, the lunar
        // name is the one expected.
        val first = (day.lunar.festivals + day.festivals).first()
        assertTrue(phone.texts().toString(), phone.texts().contains(first))
    }

    /** From 2026-02-01 the next traditional festivals are 情人节, 除夕 and 春节 (2026-02-17). */
    @Test
    fun theNextFestivalsFromADate() {
        // clear() resets every field, including the time of day, before the date is set, so the
        // start is at midnight rather than at the current time.
        val from = Calendar.getInstance().apply { clear(); set(2026, Calendar.FEBRUARY, 1) }
        val days = PageNavigator.getTraditionalList(from, 20)
        // Each entry is one day, and its festivalList may hold several names. flatMap joins the
        // names, so three days giving three names means one festival per day here.
        assertEquals(listOf(14, 16, 17), days.map { it.solar.get(Calendar.DAY_OF_MONTH) })
        assertEquals(listOf("情人节", "除夕", "春节"), days.flatMap { it.festivalList })
        assertEquals(listOf(2, 17), PageNavigator.getChuYiShiWuList(from, 20).map { it.solar.get(Calendar.DAY_OF_MONTH) })
    }
}
