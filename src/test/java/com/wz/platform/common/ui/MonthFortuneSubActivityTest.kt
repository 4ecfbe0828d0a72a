/*
 * Opens the month subscription page through ContentJumper's month_sub_page module from a bare
 * FragmentActivity, with a server product whose iapList names a subscription held by
 * BillingClient.TestStore. The test waits for the Play price, approves the next purchase, taps
 * subscribe and expects the page to close back to the host.
 */
package com.wz.platform.common.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import com.android.billingclient.api.BillingClient
import com.wz.platform.home.controler.ContentJumper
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
class MonthFortuneSubActivityTest {
    /** The month subscription page shows the Play price of its pay point's product and closes once Play sells it. */
    @Test
    fun monthSubPageShowsThePlayPriceAndClosesWhenSubscribed() {
        val phone = Phone()
        PayResultHandler.init(true, "app-key", "app-secret", null)
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/order_app/products/103670057").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            // The iap entry month_fortune links this pay-point product to the TestStore
            // subscription added below.
            outputStream.use { it.write("""{"name":"月运势","amount":30,"originAmount":30,"iapList":[{"iap":"month_fortune"}]}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        BillingClient.TestStore.reset()
        // The price is in millionths: 4_990_000 / 1_000_000 = 4.99, shown with its currency code
        // as 每月 USD 4.99.
        BillingClient.TestStore.addProduct("month_fortune", BillingClient.ProductType.SUBS, "月运势", 4_990_000, "USD")
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "month_sub_page", null)
        repeat(20) { if ("每月 USD 4.99" !in phone.texts()) phone.pass(200) }
        assertEquals(MonthFortuneSubActivity::class.java, phone.top!!.javaClass)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("月运势订阅", "每月 USD 4.99")))

        // Approved before the tap, so the purchase the tap starts succeeds.
        BillingClient.TestStore.approveNextPurchase()
        phone.tap("立即订阅")
        // Polls up to 20 × 300 ms for the page to close once the subscription is sold.
        repeat(20) { if (phone.top is MonthFortuneSubActivity) phone.pass(300) }
        assertEquals(FragmentActivity::class.java, phone.top!!.javaClass)
    }
}
