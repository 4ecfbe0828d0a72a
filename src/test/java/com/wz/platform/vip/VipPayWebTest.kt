/*
 * Exercises a VIP purchase started from a web page. The VIP route is opened through ARouter with
 * web parameters, the page's JavaScript bridge is called directly as the page script would call
 * it, and the app's pay page takes over. App start-up runs before routing because ARouter is
 * initialised as part of it. The stub server supplies the product and records the order request,
 * which the test inspects afterwards, and VipManager confirms that the user did not become VIP.
 */
package com.wz.platform.vip

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import app.vip.VipManager
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.base.pay.WzCommonPayActivity
import com.wz.platform.home.manager.PreInitApplicationManager
import com.wz.platform.home.util.AppSettings
import com.wz.platform.vip.ui.activity.VipPayVipWebActivity
import oms.mmc.web.MMCJsCallJavaV2
import oms.mmc.web.WebIntentParams
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class VipPayWebTest {
    private val phone = Phone()

    /**
     * Polls up to 50 rounds of 200 ms, about ten seconds. The return inside repeat's inline lambda
     * leaves shows() itself as soon as every text is on screen; otherwise the final assert fails
     * and lists what was shown.
     */
    private fun shows(vararg texts: String) {
        repeat(50) { if (phone.texts().containsAll(texts.toList())) return else phone.pass(200) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(texts.toList()))
    }

    /**
     * The VIP web page (route /vip/pay) asks to pay through its bridge as the page's script does: the app's pay page
     * opens on the VIP point; paying ends unpaid (the pay SDK and the server's order say so) and the user is no VIP.
     */
    @Test
    fun theVipPagesPayCallOpensThePayPageAndBuyingEndsUnpaid() {
        PayResultHandler.init(false, "app-key", "app-secret", null)
        val server = LocalServer.start()
        LocalServer.reset()
        // As after the user agrees at the splash: the app's start (ARouter among it).
        AppSettings.getInstance().isAgreePrivacy = true
        PreInitApplicationManager.initializeAll(phone.app, false)
        (URL("$server/order_app/products/103670014").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"name":"VIP会员","amount":98}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        val params = WebIntentParams().apply { url = "$server/vip/page"; title = "VIP" }
        // The web parameters go in as a Parcelable under the com_velviria_web_intent_params key,
        // with the page address pointing at the stub server's /vip/page.
        ARouter.getInstance().build("/vip/pay").withParcelable("com_velviria_web_intent_params", params).navigation(phone.top!!)
        phone.settle()
        val page = phone.top!!
        assertEquals(VipPayVipWebActivity::class.java, page.javaClass)

        // Looked up through the window's decor view with an id from the base module's R, not this
        // module's.
        val webView = page.window.decorView.findViewById<WebView>(com.wz.platform.base.R.id.vWebView)
        // Robolectric's shadow returns the object registered on the WebView under
        // MMCWKEventClient, so the bridge method can be called without running any page script.
        val bridge = shadowOf(webView).getJavascriptInterface("MMCWKEventClient") as MMCJsCallJavaV2
        // The pay JSON names product 103670014, the same id registered on the server above;
        // payBack is the callback name passed along with it.
        bridge.MMCOnlinePay2("""{"payParams":{"appId":"4","module":"vip","entityName":"user","products":[{"id":"103670014"}]}}""", "payBack")
        phone.pass(200)
        assertTrue(phone.top is WzCommonPayActivity)
        shows("VIP会员", "¥98.00")

        phone.tap("立即支付")
        shows("支付失败，可联系客服处理")
        // first() throws if no POST to /order_app/orders was recorded, so the order request itself
        // is part of the check; its body must name the product.
        val order = LocalServer.requests().first { it.path == "/order_app/orders" && it.method == "POST" }
        assertTrue(order.body.contains("103670014"))
        assertFalse(VipManager.getInstance().isPlatformVip())
    }
}
