package com.talvavan.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import com.talvavan.pay.model.PayParams
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class PayFragmentTest {
    private val phone = Phone()

    @Before
    fun setUp() {
        LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        post("/order_app/products/103670050", """{"name":"紫微流年","amount":60,"originAmount":60}""")
    }

    private fun post(path: String, body: String) = assertEquals(200, LocalServer.post(path, body))

    /** The old pay page in a host, for the product with the params a caller gives. */
    private fun open(params: PayParams): FragmentActivity {
        params.appId = "app1"
        params.productString = """[{"id":"103670050"}]"""
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        val host = phone.top as FragmentActivity
        val page = PayFragment().apply { arguments = Bundle().apply { putSerializable(PayParams.INTENT_PARAMS, params) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        phone.settle()
        return host
    }

    private fun shows(vararg texts: String) {
        repeat(100) { if (phone.texts().containsAll(texts.toList())) return else phone.pass(100) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(texts.toList()))
    }

    /**
     * The page shows the pay point's name and price and the pay ways this phone can pay with (no WeChat app: no
     * WeChat). Paying makes the order; the wallet is not on the phone and the server's order stays unpaid, so the fail
     * prompt shows and the page stays; once the server has the order paid, paying again ends the page paid.
     */
    @Test
    fun payPageEndsPaidOnlyWhenTheServerOrderIsPaid() {
        val host = open(PayParams())
        shows("紫微流年", "¥60", "支付宝")
        assertFalse(phone.texts().contains("微信支付"))

        phone.tap("@id/pay_confirm_btn")
        shows("支付失败，可联系客服处理")
        assertTrue(LocalServer.requests().any { it.path == "/order_app/orders" && it.method == "POST" && it.body.contains("103670050") })
        assertFalse(host.isFinishing)

        phone.tap("取消")
        LocalServer.markPaid("order_1")
        phone.tap("@id/pay_confirm_btn")
        repeat(100) { if (!host.isFinishing) phone.pass(100) }
        assertTrue(host.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        assertEquals(PayResultHandler.STATUS_PAID, shadowOf(host).resultIntent.getIntExtra("pay_status", 0))
    }

    /**
     * A signed-in user's coupons: one whose threshold is above the price is passed over, the next usable one is
     * chosen, its saving shows, and the order is made with it.
     */
    @Test
    fun theFirstUsableCouponIsChosenAndOrdered() {
        post("/order_app/coupons?user_id=u7&app_id=4", """[
            {"name":"大额券","type":"save","save":30,"maxSave":30,"scope":{"amount":100,"couponId":"c100"}},
            {"name":"十元券","type":"save","save":10,"maxSave":10,"scope":{"amount":20,"couponId":"c10"}}]""")
        open(PayParams().apply { userId = "u7"; couponAppId = "4"; isUseCoupon = true })
        // the pay ways come with their own call: the list's header shows once they are bound, and paying waits for them
        shows("已选择：十元券", "优惠：-10", "实付：¥50", "支付方式")

        phone.tap("@id/pay_confirm_btn")
        shows("支付失败，可联系客服处理")
        val order = LocalServer.requests().first { it.path == "/order_app/orders" && it.method == "POST" }
        assertTrue(order.body.contains("coupon_id=c10"))
    }
}
