/*
 * Tests the old 紫微 library's 命盘 analysis pager and its 流年 pay page on a simulated phone against
 * the stub server. Before each test, the setup sets the pay keys, resets the stub, selects the
 * archive 王五 and clears the current contact. After each test, the current contact is cleared
 * again. The shows helper polls until the given texts appear. The storeProduct helper gives the
 * stub a product at a price before a pay page reads it.
 */
package com.talvavan.elrevan.lib.system.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.archive.ContactArchiveManager
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import com.talvavan.elrevan.lib.system.ui.fragment.ElreVanMasterWeChatFragment
import com.talvavan.elrevan.lib.system.ui.fragment.ElrevanMingPanAnalysisFragment
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.pay.WzCommonPayActivity
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pay.VipChecker
import stub.server.LocalServer
import user.UserManager
import java.util.Calendar

/** The old 紫微 library's 命盘 analysis pager and 流年 pay page, for the person chosen (王五, born 1990-07-21 09:30, a man). */
@RunWith(RobolectricTestRunner::class)
class ElrevanMasterPagesTest {
    private val phone = Phone()
    init {
        LocalServer.start()
    }

    @Before
    fun choosePerson() {
        PayResultHandler.init(false, "app-key", "app-secret", null)
        LocalServer.reset()
        // Calendar.JULY is the 0-based month constant, so this is 21 July 1990 09:30:00;
        // milliseconds keep the clock's value at getInstance.
        val birth = Calendar.getInstance().apply { set(1990, Calendar.JULY, 21, 9, 30, 0) }.timeInMillis
        ContactArchiveManager.instance.setSelectedArchive(ContactArchive("王五", birth, 1))
        UserManager.getInstance().setCurrentContact(null)
    }

    @After
    fun forgetPerson() = UserManager.getInstance().setCurrentContact(null)

    /**
     * Polls up to 50 × 200 ms (about 10 s) and returns as soon as all texts show; the final
     * assert's message carries the top activity and every text on screen.
     */
    private fun shows(vararg texts: String) {
        repeat(50) { if (phone.texts().containsAll(texts.toList())) return else phone.pass(200) }
        assertTrue("${phone.top} ${phone.texts()}", phone.texts().containsAll(texts.toList()))
    }

    /**
     * The amount is put into the JSON unquoted, as a number; the stub must answer 200.
     */
    private fun storeProduct(id: String, name: String, amount: Int) =
        assertEquals(200, LocalServer.post("/order_app/products/$id", """{"name":"$name","amount":$amount}"""))

    /**
     * The analysis (opened at 夫妻宫, as the 命盘 opens it) pages through the palaces' analyses and ends at the master's
     * page, whose WeChat number (the remote setting's default) is copied on a tap.
     */
    @Test
    fun theAnalysisPagerEndsAtTheMastersPage() {
        phone.launch(Intent(phone.app, ElrevanMingPanAnalysisActivity::class.java)
            .putExtras(ElrevanMingPanAnalysisActivity.createArguments(1, true, 2)))
        val analysis = phone.top as ElrevanMingPanAnalysisActivity
        repeat(50) { if (analysis.viewPager.adapter == null) phone.pass(200) }
        // Thirteen pages: the palace analyses at indexes 0 to 11 and the master's page at 12, the
        // index used below.
        assertEquals(13, analysis.viewPager.adapter!!.count)
        assertEquals(1, analysis.viewPager.currentItem)
        assertEquals("夫妻宫", analysis.viewPager.adapter!!.getPageTitle(1))
        shows("解锁命盘分析")
        assertTrue(analysis.supportFragmentManager.fragments.any { it is ElrevanMingPanAnalysisFragment && it.isResumed })

        // smoothScroll is false so the pager jumps straight to the master's page; settle then lets
        // its fragment resume.
        analysis.viewPager.setCurrentItem(12, false)
        phone.settle()
        assertTrue(analysis.supportFragmentManager.fragments.any { it is ElreVanMasterWeChatFragment && it.isResumed })
        shows("大师微信号：wx_account_demo")
        phone.pass(700)
        phone.tap("复制微信号")
        val clipboard = phone.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("wx_account_demo", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** The 流年 pay page (route /library_elrevan2014/year_pay) buys this year through the pay page at the store's price; unpaid, nothing is bought. */
    @Test
    fun theYearPayPageEndsUnpaid() {
        storeProduct("liunian_this_year_new", "流年运程", 38)
        // The billing test store is reset and, unlike the 命盘 pay test, no product is added to it.
        BillingClient.TestStore.reset()
        ARouter.init(phone.app)
        ARouter.getInstance().build("/library_elrevan2014/year_pay").navigation(phone.app)
        phone.settle()
        assertTrue(phone.top.toString(), phone.top is ElreVanYearPayActivity)
        phone.pass(700)
        phone.tap("解锁流年运势")
        phone.pass(300)
        assertTrue(phone.top.toString(), phone.top is WzCommonPayActivity)
        // The stored amount 38 is expected to show as ¥38.00.
        shows("流年运程", "¥38.00")
        phone.tap("立即支付")
        shows("支付失败，可联系客服处理")
        phone.tap("确定")
        phone.pass(300)
        // Leaving the pay page asks once more; the 确定 after it confirms leaving unpaid.
        phone.back()
        phone.pass(300)
        phone.tap("确定")
        // Up to 20 × 200 ms for the year pay page to be on top again.
        repeat(20) { if (phone.top !is ElreVanYearPayActivity) phone.pass(200) }
        assertTrue(phone.top.toString(), phone.top is ElreVanYearPayActivity && !phone.top!!.isFinishing)
        val year = ElreVanHomeActivity.currentYear.toString()
        // The year checked is ElreVanHomeActivity.currentYear, and the person is whatever current
        // contact the flow left.
        assertFalse(VipChecker.getInstance().hasLiuNianYear(UserManager.getInstance().getCurrentContact(), year))
    }
}
