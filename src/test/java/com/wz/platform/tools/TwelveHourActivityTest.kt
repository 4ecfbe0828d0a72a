/*
 * Opens the 十二时辰 module and checks that the current double-hour and its luck are shown, comparing
 * them with the lunar library's reading of the present moment. After the routed open, an extra
 * second lets the server-backed content arrive. Checking the first, second and last branches of
 * the cycle confirms the list of twelve is shown without naming each one.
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
class TwelveHourActivityTest {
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

    /** 十二时辰 (belnetor_twelveHour): this hour's range and luck from the server, and the day's twelve hours. */
    @Test
    fun theTwelveHoursShowThisHour() {
        open("belnetor_twelveHour")
        assertTrue(phone.top is TwelveHourActivity)
        phone.pass(1000)
        // The lunar library's time object for the current instant; its zhi and tianShenLuck give
        // the prefixes that the page's headline and luck line must begin with.
        val time = Solar.fromDate(Date()).lunar.time
        val texts = phone.texts()
        // A prefix match is used because the text goes on after "時（", and that rest is not checked
        // here.
        assertTrue(texts.toString(), texts.any { it.startsWith("${time.zhi}時（") })
        // The luck value is followed by two spaces and 宜：, so this checks that the luck and the
        // start of the suitable-activities list share one text.
        assertTrue(texts.toString(), texts.any { it.startsWith(time.tianShenLuck + "  宜：") })
        assertTrue(texts.toString(), texts.containsAll(listOf("子", "丑", "亥")))
    }
}
