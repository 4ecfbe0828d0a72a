package com.wz.platform.home.viewmodel

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import app.util.AppContextHolder
import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class VipViewModelTest {
    /** The VIP page's yearly price is the Play price of the store product behind the pay server's VIP point. */
    @Test
    fun vipPriceIsThePlayPriceOfTheVipPoint() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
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
        val viewModel = VipViewModel().apply { context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }
        var loaded = false
        viewModel.loadVipPrice { loaded = true }
        repeat(300) { if (!loaded) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(68, viewModel.vipPrice.value)
        assertEquals("CNY", viewModel.currencyCode.value)
    }
}
