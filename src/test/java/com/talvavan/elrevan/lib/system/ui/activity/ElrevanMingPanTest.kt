package com.talvavan.elrevan.lib.system.ui.activity

import android.content.Intent
import android.view.View
import app.archive.ContactArchiveManager
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.talvavan.elrevan.lib.system.ui.view.SmartScrollView
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.pay.WzCommonPayActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import user.UserManager
import java.util.Calendar

/** The older edition's 命盘 and its analysis, for the person chosen (王五, born 1990-07-21 09:30, a man). */
@RunWith(RobolectricTestRunner::class)
class ElrevanMingPanTest {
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

    private fun shows(vararg texts: String) {
        repeat(50) { if (phone.texts().containsAll(texts.toList())) return else phone.pass(200) }
        assertTrue("${phone.top} ${phone.texts()}", phone.texts().containsAll(texts.toList()))
    }

    /** The pay service's 命盘 point, as its operator stores it. */
    private fun storeMingPanProduct() =
        assertEquals(200, LocalServer.post("/order_app/products/elrevan_mingpan_all", """{"name":"命盘全解","amount":68}"""))

    private fun openAnalysis(page: Int) = phone.launch(
        Intent(phone.app, ElrevanMingPanAnalysisActivity::class.java).putExtras(ElrevanMingPanAnalysisActivity.createArguments(page, true, 2))
    )

    /** The analysis opens at the page asked (page 1 is 夫妻宫) with its palace's analysis, locked until bought. */
    @Test
    fun theAnalysisOpensAtThePalaceAsked() {
        openAnalysis(1)
        shows("夫妻宫好印象", "解锁命盘分析")
        assertTrue(phone.texts().toString(), phone.texts().any { it.contains("夫妻宫在亥，主星天府") })
        assertEquals(listOf("mingPanKan,mingPanDetail"), LocalServer.requests().last { it.path.endsWith("/doushu") }.query["filter"])
    }

    /** The unlock offers the 命盘 through the pay page; a pay that ends unpaid leaves the analysis locked. */
    @Test
    fun aLockedAnalysisStaysLockedAfterAnUnpaidPay() {
        storeMingPanProduct()
        openAnalysis(0)
        shows("命宫好印象", "解锁命盘分析")
        phone.tap("解锁命盘分析")
        phone.pass(300)
        phone.tap("@id/vQuanPanPayLayout")
        phone.pass(300)
        assertTrue(phone.top.toString(), phone.top is WzCommonPayActivity)
        phone.tap("立即支付")
        shows("支付失败，可联系客服处理")
        phone.tap("确定")
        phone.pass(300)
        // Leaving the pay page asks once more; confirming leaves it unpaid.
        phone.back()
        phone.pass(300)
        phone.tap("确定")
        repeat(20) { if (phone.top !is ElrevanMingPanAnalysisActivity) phone.pass(200) }
        assertTrue(phone.top.toString(), phone.top is ElrevanMingPanAnalysisActivity)
        shows("命宫好印象", "解锁命盘分析")
    }

    /**
     * The 命盘 pay page (route /library_elrevan2014/mingpan_pay) shows the person and the store's price of the 命盘;
     * buying it goes through the pay page, and a pay that ends unpaid leaves the page open, nothing bought.
     */
    @Test
    fun theMingPanPayPageEndsUnpaid() {
        storeMingPanProduct()
        BillingClient.TestStore.reset()
        BillingClient.TestStore.addProduct("elrevan_mingpan_all", "inapp", "命盘全解", 68_000_000, "CNY")
        ARouter.init(phone.app)
        ARouter.getInstance().build("/library_elrevan2014/mingpan_pay").withString("name", "王五").withString("gender", "male")
            .withString("birthday", "19900721093000").withBoolean("defaultHour", false).navigation(phone.app)
        phone.settle()
        shows("王五", "男", "68", "CNY", "解锁命盘全解")
        phone.pass(700)
        phone.tap("解锁命盘全解")
        phone.pass(300)
        assertTrue(phone.top.toString(), phone.top is WzCommonPayActivity)
        phone.tap("立即支付")
        shows("支付失败，可联系客服处理")
        phone.tap("确定")
        phone.pass(300)
        phone.back()
        phone.pass(300)
        phone.tap("确定")
        repeat(20) { if (phone.top !is ElreVanMingPanPayActivity) phone.pass(200) }
        assertTrue(phone.top.toString(), phone.top is ElreVanMingPanPayActivity && !phone.top!!.isFinishing)
        assertTrue(!pay.VipChecker.getInstance().hasMingPanAll(UserManager.getInstance().getCurrentContact()))
    }

    /** The analysis pages' scroll view tells its listener the edge reached: the bottom, then the top. */
    @Test
    fun theScrollViewReportsTheEdgeReached() {
        val view = SmartScrollView(phone.app, null)
        view.addView(View(phone.app).apply { minimumHeight = 2000 })
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 500)
        val edges = mutableListOf<String>()
        view.setScanScrollChangedListener(object : SmartScrollView.ScrollListener {
            override fun onScrollToTop() { edges += "top" }
            override fun onScrollToBottom() { edges += "bottom" }
        })
        view.lastScrollTime = 0
        view.scrollTo(0, 1500)
        view.lastScrollTime = 0
        view.scrollTo(0, 0)
        assertEquals(listOf("bottom", "top"), edges)
    }
}
