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
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
    }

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
        assertTrue(phone.texts().toString(), phone.texts().contains("${now.get(Calendar.YEAR)}年${now.get(Calendar.MONTH) + 1}月"))
        phone.tap("15")
        phone.pass(300)
        val lunar = Solar.fromYmd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 15).lunar
        assertTrue(phone.texts().toString(), phone.texts().contains("吉神：" + lunar.dayJiShen.joinToString(" ")))
    }
}
