package com.talvavan.elrevan.lib.system.ui.activity

import app.archive.ContactArchiveManager
import app.pay.PayResultHandler
import app.util.AppContextHolder
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import user.UserManager
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ElrevanMainActivityTest {
    @After
    fun forgetThePerson() = UserManager.getInstance().setCurrentContact(null)

    /** The old main screen, opened by its class, shows its entries and the current person's 运程 of today from the chart server. */
    @Test
    fun theMainScreenShowsTheDaysYunChengOfThePerson() {
        val phone = Phone()
        AppContextHolder.getInstance().context = phone.app
        PayResultHandler.init(false, "app-key", "app-secret", null)
        LocalServer.start()
        LocalServer.reset()
        val birth = Calendar.getInstance().apply { set(1988, Calendar.MARCH, 12, 8, 0, 0) }.timeInMillis
        ContactArchiveManager.instance.setSelectedArchive(ContactArchive("李四", birth, 1))

        phone.open(ElrevanMainActivity::class.java.name)
        repeat(200) { if (phone.texts().none { it.startsWith("今日综合运势") }) phone.pass(50) }
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("紫微斗数", "今日运势", "查看命盘", "流年运势", "流月运势")))
        assertTrue(texts.toString(), texts.any { it.matches(Regex("今日综合运势 \\d+ 分，宜：.+")) })
    }

    /** The old main screen's 更多 (settings), signed out: its header offers the sign-in, and its order rows are there. */
    @Test
    fun theSettingsOfferTheSignInToNobodySignedIn() {
        val phone = Phone()
        AppContextHolder.getInstance().context = phone.app
        phone.open(SettingActivity::class.java.name)
        phone.pass(100)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("更多", "点击登录", "我的订单", "大德订单", "祈福明灯订单")))
    }
}
