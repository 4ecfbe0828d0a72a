/*
 * Opens the 生肖运势 module through ContentJumper, picks the horse zodiac and checks that the page
 * title names the current year and the current lunar month. setUp uses the same order as the other
 * module tests: stub server, ARouter, then a bare FragmentActivity that open() routes from. The
 * expected month comes from the numerology library's solar-to-lunar conversion of today's date, so
 * the asserted text changes with the day the test runs.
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
class ShengXiaoYunShiActivityTest {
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

    /** 生肖运势 (shengxiao_yunshi): a zodiac picked shows its lunar month's fortune. */
    @Test
    fun theZodiacMonthOfAPickedZodiac() {
        open("shengxiao_yunshi")
        assertTrue(phone.top is ShengXiaoYunShiActivity)
        phone.tap("马")
        // The longer wait lets the picked zodiac's fortune load and render before the texts are
        // read.
        phone.pass(1000)
        // Only the lunar month is taken from the conversion; the year in the expected title is
        // read from the solar Calendar.
        val month = oms.mmc.numerology.LunarCalendar.solarToLunar(
            Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        ).lunarMonth
        assertTrue(phone.texts().toString(), phone.texts().contains("属马${Calendar.getInstance().get(Calendar.YEAR)}年农历${month}月运势"))
    }
}
