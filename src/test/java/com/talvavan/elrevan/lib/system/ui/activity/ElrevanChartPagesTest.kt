package com.talvavan.elrevan.lib.system.ui.activity

import android.app.Activity
import android.content.Intent
import app.archive.ContactArchiveManager
import app.pay.PayResultHandler
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.pay.WzCommonPayActivity
import common.ZiWeiPageRouter
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pay.VipChecker
import stub.server.LocalServer
import user.UserManager
import java.util.Calendar

/** The older edition's chart pages for the person chosen (王五, born 1990-07-21 09:30, a man): 命盘, then its 流年. */
@RunWith(RobolectricTestRunner::class)
class ElrevanChartPagesTest {
    private val phone = Phone()
    init {
        LocalServer.start()
    }

    @Before
    fun choosePerson() {
        PayResultHandler.init(false, "app-key", "app-secret", null)
        LocalServer.reset()
        val birth = Calendar.getInstance().apply { set(1990, Calendar.JULY, 21, 9, 30, 0) }.timeInMillis
        ContactArchiveManager.instance.setSelectedArchive(ContactArchive("王五", birth, 1))
        UserManager.getInstance().setCurrentContact(null)
    }

    @After
    fun forgetPerson() = UserManager.getInstance().setCurrentContact(null)

    private fun waitFor(check: () -> Boolean) {
        repeat(50) { if (check()) return else phone.pass(200) }
        assertTrue(check())
    }

    /** Its 流年 page: the chart opened from the 命盘's menu, the year's 命宫 at the palace of the year's branch. */
    private fun openYearPage(): ElrevanPanYearActivity {
        phone.launch(Intent(phone.app, ElrevanMingPanActivity::class.java))
        val mingPan = phone.top as ElrevanMingPanActivity
        waitFor { mingPan.mPanAdapter != null && mingPan.mPanAdapter.twelveGong.size == 12 }
        shadowOf(mingPan).clickMenuItem(R.id.elrevan_plug_top_liunian)
        phone.settle()
        val yearPage = phone.top as ElrevanPanYearActivity
        waitFor { yearPage.chartAdapter != null && yearPage.chartAdapter.twelveGong.size == 12 }
        return yearPage
    }

    @Test
    fun theChartsMenuOpensTheYearsPalaces() {
        val yearPage = openYearPage()
        val names = yearPage.chartAdapter.twelveGong.map { it.bottomText.bottomText_text }
        assertEquals("年命宫", names[((yearPage.year - 4) % 12 + 12) % 12])
    }

    /** A year's 运程详批 is offered for pay; a pay that ends unpaid leaves the year unbought and its reading closed. */
    @Test
    fun anUnpaidYearStaysLocked() {
        assertEquals(200, LocalServer.post("/order_app/products/liunian_this_year_new", """{"name":"流年详批","amount":38}"""))
        val yearPage = openYearPage()
        // The next year's 运程详批 is sold on its own (the current year's goes with the VIP page).
        val next = yearPage.year + 1
        phone.tap("@id/next_year_btn")
        waitFor { yearPage.year == next && yearPage.chartAdapter.twelveGong.size == 12 }
        phone.tap("@id/yuncheng_year_btn")
        phone.pass(300)
        phone.tap("@id/year_pay_button")
        phone.pass(300)
        waitFor { phone.top is WzCommonPayActivity }
        phone.tap("立即支付")
        waitFor { phone.texts().contains("支付失败，可联系客服处理") }
        phone.tap("确定")
        phone.pass(300)
        phone.back()
        phone.pass(300)
        phone.tap("确定")
        waitFor { phone.top === yearPage }
        assertTrue(!VipChecker.getInstance().hasLiuNianYear(yearPage.contact, next.toString()))
    }

    /** With nobody chosen, the 流年 detail's route (not from the home) leaves its page at once. */
    @Test
    fun theYearDetailWithNobodyChosenCloses() {
        val freshPhone = Phone() // a fresh start forgets the person chosen above
        freshPhone.launch(Intent(freshPhone.app, Activity::class.java))
        ZiWeiPageRouter.openPage(freshPhone.top!!, ZiWeiPageRouter.mainPageLiuNianDetail, false)
        freshPhone.settle()
        assertTrue(freshPhone.top !is ElrevanPanYearActivity)
    }
}
