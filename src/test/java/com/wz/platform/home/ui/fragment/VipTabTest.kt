package com.wz.platform.home.ui.fragment

import android.content.Intent
import app.pay.PayResultHandler
import com.android.billingclient.api.BillingClient
import com.wz.platform.home.ui.activity.VipActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class VipTabTest {
    /** The VIP tab shows the yearly price: the Play price of the store product behind the pay server's VIP point. */
    @Test
    fun vipTabShowsThePlayPriceOfTheVipPoint() {
        val phone = Phone()
        val server = LocalServer.start()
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
        phone.launch(Intent(phone.app, VipActivity::class.java))
        phone.pass(2000)
        assertTrue(phone.texts().toString(), "CNY 68" in phone.texts())
    }
}
