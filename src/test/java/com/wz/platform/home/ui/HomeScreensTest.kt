/*
 * Exercises the home module's screens against a local HTTP server. Tests seed content by POSTing
 * JSON to a path, then open a screen through ContentJumper, HomeIntentHelper or a launch method.
 * They let the main thread run with Phone, then assert on the shown texts, the top activity's
 * class or the requests the app sent. setUp runs before each test: it initializes
 * PayResultHandler, starts and resets the server, and opens a blank FragmentActivity so that
 * phone.top is a host to start screens from.
 */
package com.wz.platform.home.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.ui.activity.CommonCalraVioActivity
import com.wz.platform.home.ui.activity.CouponListPagerActivity
import com.wz.platform.home.ui.activity.GoldenBeanExchangeActivity
import com.wz.platform.home.ui.activity.MoreCalraVioActivity
import com.wz.platform.home.ui.dialog.UnknowOrderClickTipDialog
import com.wz.platform.home.util.HomeIntentHelper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalHosts
import stub.server.LocalServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    private val phone = Phone()
    private lateinit var server: String

    @Before
    fun setUp() {
        PayResultHandler.init(true, "app-key", "app-secret", null)
        // The returned base URL is kept for post(), which seeds the server directly.
        server = LocalServer.start()
        LocalServer.reset()
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
    }

    /**
     * Asserting 200 here makes a rejected seed fail at once instead of surfacing later as a
     * missing text.
     */
    private fun post(path: String, json: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, responseCode)
    }

    @Test
    fun aCalraVioPageShowsTheCardsOfItsBcPageAndACardOpensWhatItNames() {
        // The card's content is itself a JSON string, so its quotes are escaped; it names module
        // calravio_more with data 801, which is why page_801 is seeded as well.
        val more = """{\"modulename\":\"calravio_more\",\"data\":\"801\"}"""
        post("/bc/page_900", """[{"flag":"block_festival_remind_card"},
            {"flag":"index_hot_recommend_cs","title":"热门推荐","adList":[{"title":"更多测算","contentType":"model","content":"$more"}]}]""")
        post("/bc/page_801", """[{"title":"八字精批","adList":[{"title":"紫微命盘"}]}]""")
        // Opens page 900 by module name, so its blocks come from the /bc/page_900 answer seeded
        // above.
        ContentJumper.instance.openModule(phone.top!!, "calravio_page", "900")
        // The cards are built in the background (the festival card computes the coming festivals' almanac).
        repeat(20) { if ("热门推荐" !in phone.texts()) phone.pass(500) }
        assertEquals(CommonCalraVioActivity::class.java, phone.top!!.javaClass)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("测算", "节日提醒", "热门推荐", "更多测算")))
        // Following the card's content opens MoreCalraVioActivity on page 801, whose block title
        // and ad are then checked.
        phone.tap("更多测算")
        phone.pass(500)
        assertEquals(MoreCalraVioActivity::class.java, phone.top!!.javaClass)
        assertTrue(phone.texts().containsAll(listOf("八字精批", "紫微命盘")))
    }

    @Test
    fun moreCalraVioShowsTheBlocksOfItsConfiguredPage() {
        post("/bc/page_801", """[{"title":"热门测算","adList":[{"title":"八字精批"},{"title":"紫微命盘"}]}]""")
        // Opened directly with the page id, so only page_801 needs seeding.
        MoreCalraVioActivity.launch(phone.top!!, "801")
        phone.settle()
        phone.pass(500)
        assertEquals(MoreCalraVioActivity::class.java, phone.top!!.javaClass)
        assertTrue(phone.texts().containsAll(listOf("热门测算", "八字精批", "紫微命盘")))
    }

    @Test
    fun theHomeIntentHelperOpensItsScreenByName() {
        HomeIntentHelper.goGoldenBeanExchange(phone.top!!)
        phone.settle()
        assertEquals(GoldenBeanExchangeActivity::class.java, phone.top!!.javaClass)
        // Compared with the string resource rather than a literal, so the check follows the app's
        // own title text.
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.app.getString(com.wz.platform.home.R.string.home_golden_bean_exchange_title)))
    }

    private fun openCouponPages() {
        // Shared by both coupon tests; the 500 ms pass lets the pager screen start before its
        // class is checked.
        HomeIntentHelper.goCouponListPager(phone.top!!)
        phone.pass(500)
        assertEquals(CouponListPagerActivity::class.java, phone.top!!.javaClass)
    }

    @Test
    fun theCouponPagesAskForTheirStatus() {
        openCouponPages()
        assertTrue(phone.texts().containsAll(listOf("未使用", "已使用", "已过期")))
        // The shown page asks the pay service for the coupons still usable, the next page (kept ready) for the used ones.
        phone.pass(1500)
        val asked = LocalServer.requests().filter { it.path == "/order_app/coupons" }
        // Mapped to a set, so repeats and order do not matter, but any third status asked for
        // would fail the test.
        assertEquals(setOf("effected", "used"), asked.map { it.query["status"]?.firstOrNull() }.toSet())
    }

    /** The pay service cannot be reached: the coupon page stops loading and shows that it has no coupons. */
    @Test
    fun aCouponPageWhoseRequestFailsStopsLoadingAndShowsNoCoupons() {
        // Points the app's hosts at loopback port 1, where nothing listens, so every coupon
        // request fails before reaching the server.
        System.setProperty(LocalHosts.SETTING, "http://127.0.0.1:1") // nothing listens there: the app's requests fail
        try {
            openCouponPages()
            phone.pass(1500)
        } finally {
            // Run in finally, so the hosts are restored even if opening the pages throws, and
            // later tests reach the server again.
            LocalServer.start() // the app's hosts go to the server stand-in again
        }
        // No recorded coupon request shows the empty page came from the failed connection, not
        // from an empty answer.
        assertTrue(LocalServer.requests().none { it.path == "/order_app/coupons" })
        assertFalse(phone.texts().toString(), "加载中…" in phone.texts())
        assertTrue(phone.texts().toString(), "暂无卡券" in phone.texts())
    }

    @Test
    fun theUnknownOrderTipSendsToTheMarketToUpdate() {
        UnknowOrderClickTipDialog(phone.top!!).show()
        phone.settle()
        assertTrue(phone.texts().contains("该订单来自旧版本，请更新到最新版本后查看"))
        phone.pass(1000) // the button ignores taps within its click interval of the clock's start
        // The market page lies outside the app: the phone reports the intent it could not open here.
        val out = ByteArrayOutputStream()
        // System.out is swapped to capture what Phone prints about the intent, and restored in
        // finally so that later output is not lost.
        val console = System.out
        System.setOut(PrintStream(out))
        try { phone.tap("去更新") } finally { System.setOut(console) }
        assertTrue(out.toString(), out.toString().contains("dat=market://details"))
        // The dialog must be gone after the tap, even though the market page itself could not
        // open.
        assertFalse(phone.texts().contains("去更新"))
    }
}
