/*
 * Opens the 五行穿衣 module, checks today's day element, then sets a fixed date through the screen's
 * ViewModel and checks the colour advice for it. The ViewModel is fetched from the live activity
 * with ViewModelProvider, so it is the instance the screen observes, and setSelectedDate changes
 * what is displayed. The first check follows the real date; the second is pinned, so its colours
 * and lunar date can be fixed strings.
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
class WuXingClothesActivityTest {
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

    /** 五行穿衣 (compass_clothes): 2024-02-10 is a 甲辰 day, 木: 大吉 is 水's colours, 不宜 金's. */
    @Test
    fun theClothesColoursOfADay() {
        open("compass_clothes")
        // Polls up to 20 times at 200 ms each, about four seconds at most, waiting only while the
        // activity is not yet on top; the next assert fails if it never arrives.
        repeat(20) { if (phone.top !is WuXingClothesActivity) phone.pass(200) } // ARouter starts it from its own thread
        assertTrue(phone.top is WuXingClothesActivity)
        phone.pass(1000)
        val gan = Solar.fromDate(Date()).lunar.dayGan
        // The expected element is today's day stem looked up in the lunar library's WU_XING_GAN
        // table.
        assertTrue(phone.texts().toString(), phone.texts().contains("当日五行：" + com.nlf.calendar.util.LunarUtil.WU_XING_GAN[gan]))

        val viewModel = ViewModelProvider(phone.top as WuXingClothesActivity)[WuXingClothesViewModel::class.java]
        // clear() drops the current time fields first, so the Calendar holds exactly the set day
        // at midnight and not today's hour.
        viewModel.setSelectedDate(Calendar.getInstance().apply { clear(); set(2024, Calendar.FEBRUARY, 10) })
        phone.pass(1000)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("当日五行：木", "正月初一", "大吉", "黑色、蓝色、灰色", "次吉", "绿色、青色", "不宜", "白色、金色、银色")))
    }
}
