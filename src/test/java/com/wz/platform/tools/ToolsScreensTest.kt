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
import org.robolectric.annotation.Config
import stub.server.LocalServer

// Its own sandbox (Compose screens; see ElreVanIntentHelperTest).
@Config(instrumentedPackages = ["com.wz.platform.tools"])
@RunWith(RobolectricTestRunner::class)
class ToolsScreensTest {
    private val phone = Phone()

    @Before
    fun setUp() {
        LocalServer.start()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
    }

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
        phone.pass(300)
        var day = Solar.fromDate(Date())
        while (day.festivals.isEmpty() && day.lunar.festivals.isEmpty()) day = day.next(1)
        val first = (day.lunar.festivals + day.festivals).first()
        assertTrue(phone.texts().toString(), phone.texts().contains(first))
    }

    /** From 2026-02-01 the next traditional festivals are 情人节, 除夕 and 春节 (2026-02-17). */
    @Test
    fun theNextFestivalsFromADate() {
        val from = Calendar.getInstance().apply { clear(); set(2026, Calendar.FEBRUARY, 1) }
        val days = PageNavigator.getTraditionalList(from, 20)
        assertEquals(listOf(14, 16, 17), days.map { it.solar.get(Calendar.DAY_OF_MONTH) })
        assertEquals(listOf("情人节", "除夕", "春节"), days.flatMap { it.festivalList })
        assertEquals(listOf(2, 17), PageNavigator.getChuYiShiWuList(from, 20).map { it.solar.get(Calendar.DAY_OF_MONTH) })
    }

    /** 十二时辰 (belnetor_twelveHour): this hour's range and luck from the server, and the day's twelve hours. */
    @Test
    fun theTwelveHoursShowThisHour() {
        open("belnetor_twelveHour")
        assertTrue(phone.top is TwelveHourActivity)
        phone.pass(1000)
        val time = Solar.fromDate(Date()).lunar.time
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.any { it.startsWith("${time.zhi}時（") })
        assertTrue(texts.toString(), texts.any { it.startsWith(time.tianShenLuck + "  宜：") })
        assertTrue(texts.toString(), texts.containsAll(listOf("子", "丑", "亥")))
    }

    /** 五行穿衣 (compass_clothes): 2024-02-10 is a 甲辰 day, 木: 大吉 is 水's colours, 不宜 金's. */
    @Test
    fun theClothesColoursOfADay() {
        open("compass_clothes")
        assertTrue(phone.top is WuXingClothesActivity)
        phone.pass(1000)
        val gan = Solar.fromDate(Date()).lunar.dayGan
        assertTrue(phone.texts().toString(), phone.texts().contains("当日五行：" + com.nlf.calendar.util.LunarUtil.WU_XING_GAN[gan]))

        val viewModel = ViewModelProvider(phone.top as WuXingClothesActivity)[WuXingClothesViewModel::class.java]
        viewModel.setSelectedDate(Calendar.getInstance().apply { clear(); set(2024, Calendar.FEBRUARY, 10) })
        phone.pass(1000)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("当日五行：木", "正月初一", "大吉", "黑色、蓝色、灰色", "次吉", "绿色、青色", "不宜", "白色、金色、银色")))
    }

    /** 生肖运势 (shengxiao_yunshi): a zodiac picked shows its lunar month's fortune. */
    @Test
    fun theZodiacMonthOfAPickedZodiac() {
        open("shengxiao_yunshi")
        assertTrue(phone.top is ShengXiaoYunShiActivity)
        phone.tap("马")
        phone.pass(1000)
        val month = oms.mmc.numerology.LunarCalendar.solarToLunar(
            Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        ).lunarMonth
        assertTrue(phone.texts().toString(), phone.texts().contains("属马${Calendar.getInstance().get(Calendar.YEAR)}年农历${month}月运势"))
    }

    /** 万年历 (belnetor_calendar): this month's grid; a day picked shows its 黄历 below. */
    @Test
    fun theCalendarShowsAPickedDaysAlmanac() {
        open("belnetor_calendar")
        assertTrue(phone.top is OldBelneTorActivity)
        val now = Calendar.getInstance()
        assertTrue(phone.texts().toString(), phone.texts().contains("${now.get(Calendar.YEAR)}年${now.get(Calendar.MONTH) + 1}月"))
        phone.tap("15")
        phone.pass(300)
        val lunar = Solar.fromYmd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 15).lunar
        assertTrue(phone.texts().toString(), phone.texts().contains("吉神：" + lunar.dayJiShen.joinToString(" ")))
    }
}
