package com.wz.platform.pay

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.velviria.talvavan.login.http.TalvavanUserParser
import com.wz.platform.base.pay.WzCommonPayActivity
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import user.UserSession
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CommonPayManagerTest {
    private val phone = Phone()
    private lateinit var server: String
    private var result: Pair<Int, Intent?>? = null

    @Before
    fun setUp() {
        server = LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        post("/order_app/products/103670001", """{"name":"八字详批","amount":20,"originAmount":40}""")
    }

    @After
    fun signOut() = UserSession.getInstance().clear()

    private fun post(path: String, body: String) = (URL(server + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /** Opens the pay page for one product as a caller does, and waits for the server's answers. */
    private fun openPayPage(couponRule: String? = null): FragmentActivity {
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        val host = phone.top as FragmentActivity
        val params = PayParams.genPayParams(host, "app1", "bazi", "user", RecordModel(), listOf(PayParams.Products("103670001")))
        params.couponRule = couponRule
        CommonPayManager.startPayFlow(host, params) { code, data -> result = code to data }
        phone.settle()
        assertTrue(phone.top is WzCommonPayActivity)
        shows("支付宝")
        return host
    }

    /** Lets the server answer until the page shows all of [texts]. */
    private fun shows(vararg texts: String) {
        repeat(100) { if (phone.texts().containsAll(texts.toList())) return else phone.pass(100) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(texts.toList()))
    }

    /** The page's result goes back to the caller's launcher, as the system hands it on. */
    private fun finishPage(host: FragmentActivity, page: Activity) {
        repeat(100) { if (!page.isFinishing) phone.pass(100) }
        val started = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    /**
     * The pay page shows the product's price and the pay ways; the pay SDK answers unpaid, the server's order
     * is unpaid, so the fail prompt shows; once the order is paid on the server, paying again ends the page paid.
     */
    @Test
    fun payPageEndsPaidOnlyWhenTheServerOrderIsPaid() {
        val host = openPayPage()
        val page = phone.top!!
        shows("八字详批", "¥20.00", "支付宝")

        phone.tap("立即支付")
        shows("支付失败，可联系客服处理")
        val order = LocalServer.requests().first { it.path == "/order_app/orders" && it.method == "POST" }
        assertTrue(order.body.contains("103670001"))
        assertEquals(null, result)

        phone.tap("取消")
        LocalServer.markPaid("order_1")
        phone.tap("立即支付")
        finishPage(host, page)
        assertEquals(Activity.RESULT_OK, result!!.first)
        assertEquals(PayResultHandler.STATUS_PAID, result!!.second!!.getIntExtra("pay_status", 0))
    }

    /** Leaving the page unpaid asks first, then tells the caller the user left (pay_status 4). */
    @Test
    fun leavingThePageTellsTheCallerItWasLeft() {
        val host = openPayPage()
        val page = phone.top!!
        page.onBackPressed()
        phone.settle()
        shows("确定放弃支付吗？")
        phone.tap("确定")
        finishPage(host, page)
        assertEquals(4, result!!.second!!.getIntExtra("pay_status", 0))
    }

    /**
     * A signed-in user's usable coupon is chosen at once: a "discount" coupon of 8 (tenths) on 20 shows a saving of 4
     * and 16 to pay; the order carries the coupon and the server prices it so; a coupon above the price is not offered.
     */
    @Test
    fun discountCouponLowersThePrice() {
        UserSession.getInstance().saveUserSession(phone.app, """{"access_token":"t","expires_in":3600}""",
            TalvavanUserParser.parseUserInfo("""{"user_id":"u7"}"""))
        post("/order_app/coupons?user_id=u7&app_id=4", """[
            {"name":"大额券","type":"save","save":30,"scope":{"amount":50,"couponId":"c50"}},
            {"name":"八折券","type":"discount","discount":8,"scope":{"amount":10,"couponId":"c8"}}]""")
        openPayPage("bazi_rule")
        shows("- ¥4.0", "¥16.00")

        phone.tap("立即支付")
        shows("支付失败，可联系客服处理")
        val order = LocalServer.requests().first { it.path == "/order_app/orders" && it.method == "POST" }
        assertTrue(order.body.contains("coupon_id=c8"))
        val detail = LocalServer.requests().last { it.path == "/order_app/orders/order_1" }
        assertEquals("u7", detail.query["user_id"]?.first())
    }

    /** After a failed pay, choosing another coupon and paying again makes a new order that carries the new coupon. */
    @Test
    fun payingAgainWithAnotherCouponOrdersWithThatCoupon() {
        UserSession.getInstance().saveUserSession(phone.app, """{"access_token":"t","expires_in":3600}""",
            TalvavanUserParser.parseUserInfo("""{"user_id":"u7"}"""))
        post("/order_app/coupons?user_id=u7&app_id=4", """[
            {"name":"五元券","type":"save","save":5,"scope":{"amount":10,"couponId":"c5"}},
            {"name":"三元券","type":"save","save":3,"scope":{"amount":10,"couponId":"c3"}}]""")
        openPayPage("bazi_rule")
        shows("- ¥5.0", "¥15.00")
        phone.tap("立即支付")
        shows("支付失败，可联系客服处理")
        phone.tap("取消")

        phone.tap("- ¥5.0")
        shows("三元券  -¥3.0")
        phone.tap("三元券")
        shows("- ¥3.0")
        phone.tap("立即支付")
        shows("支付失败，可联系客服处理")
        val orders = LocalServer.requests().filter { it.path == "/order_app/orders" && it.method == "POST" }
        assertEquals(2, orders.size)
        assertTrue(orders[1].body, orders[1].body.contains("coupon_id=c3"))
    }
}
