package com.wz.platform.belnetor

import android.content.Intent
import app.util.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Solar
import com.wz.platform.belnetor.ui.activity.ZeriCollectActivity
import com.wz.platform.belnetor.ui.activity.ZeriDateActivity
import com.wz.platform.belnetor.ui.activity.ZeRiMainActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZeRiTest {

    @Test
    fun findsTheDaysThatSuitAMatterAndCollectsOne() {
        val phone = Phone()
        AppContextHolder.getInstance().context = phone.app
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, ZeRiMainActivity::class.java))
        phone.tap("祈福")
        assertTrue(phone.top is ZeriDateActivity)

        // Every day listed has 祈福 among its 宜 (the first row is the earliest such day from today).
        phone.pass(100)
        val first = phone.texts().first { it.matches(Regex("\\d{4}\\.\\d+\\.\\d+ 星期.")) }
        val (y, m, d) = first.substringBefore(' ').split('.').map { it.toInt() }
        assertTrue(Solar.fromYmd(y, m, d).lunar.dayYi.contains("祈福"))

        phone.tap("@id/alc_zeri_item_collect")
        phone.pass(100)
        assertTrue(phone.texts().contains("已收藏"))
        phone.back()
        phone.tap("我的收藏")
        assertTrue(phone.top is ZeriCollectActivity)
        assertEquals(first, phone.texts().first { it.contains("星期") })
    }
}
