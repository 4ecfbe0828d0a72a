package com.wz.platform.home.ui.fragment

import android.content.Intent
import app.pay.PayResultHandler
import app.vip.VipManager
import com.android.billingclient.api.BillingClient
import com.wz.platform.base.pay.WzCommonPayActivity
import com.wz.platform.home.ui.activity.VipActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.LocalServer
import user.UserSession
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class VipTabTest {
    private val phone = Phone().apply { realTime = true } // the pictures load while it waits

    /** The VIP point on the pay server, sold in the app store as vip_year at CNY 68; the app's pictures come from the server. */
    private fun start() {
        val server = LocalServer.start()
        phone.startProviders()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        (URL("$server/order_app/products/103670014").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("""{"name":"年度会员","amount":68,"iapList":[{"type":"google","iap":"vip_year"}]}""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        BillingClient.TestStore.reset()
        BillingClient.TestStore.addProduct("vip_year", BillingClient.ProductType.INAPP, "年度会员", 68_000_000, "CNY")
    }

    private fun shows(vararg texts: String) {
        repeat(50) { if (phone.texts().containsAll(texts.toList())) return else phone.pass(200) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(texts.toList()))
    }

    /** The VIP tab shows the yearly price: the Play price of the store product behind the pay server's VIP point. */
    @Test
    fun vipTabShowsThePlayPriceOfTheVipPoint() {
        start()
        phone.launch(Intent(phone.app, VipActivity::class.java))
        phone.pass(2000)
        assertTrue(phone.texts().toString(), "CNY 68" in phone.texts())
    }

    /** Signed in, the pay control (a picture below the price, shown once the list is scrolled) opens the pay page on the VIP point, which ends unpaid. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen
    fun thePayPictureOpensThePayPageWhichEndsUnpaid() {
        start()
        UserSession.getInstance().saveUserSession(phone.app, """{"access_token":"t","user_id":"u"}""", null)
        phone.launch(Intent(phone.app, VipActivity::class.java))
        phone.pass(2000)
        phone.swipe("up")
        val pay = phone.pictures().maxBy { it.y } // the lowest: the pay control under the price
        phone.touch(pay.x.toFloat(), pay.y.toFloat())
        assertTrue(phone.top is WzCommonPayActivity)
        shows("年度会员", "¥68.00")
        phone.tap("立即支付")
        shows("支付失败，可联系客服处理")
        assertFalse(VipManager.getInstance().isPlatformVip())
    }
}
