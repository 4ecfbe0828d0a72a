package oms.mmc.fortunetelling.independent.elrevan

import android.content.Intent
import android.webkit.WebView
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.talvavan.elrevan.lib.system.utils.AppState
import com.velviria.talvavan.login.http.TalvavanUserParser
import com.wz.platform.base.pay.WzCommonPayActivity
import oms.mmc.fortunetelling.independent.elrevan.ui.activity.GoWeChatActivity
import oms.mmc.fortunetelling.independent.elrevan.ui.activity.VipPayActivity
import oms.mmc.fortunetelling.independent.elrevan.ui.activity.VipUseActivity
import oms.mmc.web.MMCJsCallJavaV2
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import user.UserSession
import weburls.WebUrls
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class VipWebTest {
    private val phone = Phone()
    private val server = LocalServer.start()

    private fun shows(vararg texts: String) {
        repeat(50) { if (phone.texts().containsAll(texts.toList())) return else phone.pass(200) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(texts.toList()))
    }

    private fun post(path: String, body: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /**
     * The VIP page (opened by class, as `open:` does) loads the VIP link; its pay call for the VIP point asks to
     * confirm, then the pay page shows the point's product and price from the server; paying ends unpaid: no VIP,
     * no order kept to bind.
     */
    @Test
    fun theVipPagesPayShowsThePointsPriceAndEndsUnpaid() {
        PayResultHandler.init(false, "app-key", "app-secret", null)
        LocalServer.reset()
        post("/order_app/products/102150041", """{"name":"会员","amount":98}""")
        phone.open(VipPayActivity::class.java.name)
        val page = phone.top as VipPayActivity
        shows("VIP会员", "说明")
        val webView = page.payFragment!!.webView
        assertEquals(WebUrls.getVipUrl(), shadowOf(webView).lastLoadedUrl)

        val bridge = shadowOf(webView).getJavascriptInterface("MMCWKEventClient") as MMCJsCallJavaV2
        bridge.MMCOnlinePay2("""{"payWay":"gm","payParams":{"products":[{"id":"102150041","parameters":{"payType":"vip_pay"}}]}}""", "payBack")
        phone.pass(200)
        phone.tap("立即开通")
        phone.pass(200)
        assertTrue(phone.top.toString(), phone.top is WzCommonPayActivity)
        shows("会员", "¥98.00")
        phone.tap("立即支付")
        shows("支付失败，可联系客服处理")
        assertFalse(UserSession.getInstance().isVip)
        assertEquals("", AppState.getInstance().getOrderId())
    }

    /** The old library's browser loads the page it is given (here one of the local server's). */
    @Test
    fun theBrowserLoadsItsPage() {
        phone.launch(Intent(phone.app, androidx.fragment.app.FragmentActivity::class.java))
        WebBrowserActivity.goBrowser(phone.top!!, "$server/fslp/help", null, "帮助")
        phone.settle()
        val page = phone.top as WebBrowserActivity
        val webView: WebView = page.webFragment.webView
        assertEquals("$server/fslp/help", shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).getJavascriptInterface("lingjiWebApp") != null)
    }

    /**
     * A VIP's page shows the account's VIP term, the store's renewal price and the free unlocks the VIP server
     * counts; its 老师点评 opens the WeChat page in the app.
     */
    @Test
    fun theVipUsePageShowsTheTermPriceAndFreeUnlocks() {
        LocalServer.reset()
        BillingClient.TestStore.reset()
        BillingClient.TestStore.addProduct("elrevan_vip_pay", "inapp", "VIP", 98_000_000, "CNY")
        post("/vip/unlock/surplus?user_id=u-vip", """{"surplus_count":3}""")
        val info = TalvavanUserParser.parseUserInfo("""{"user_id":"u-vip","nickname":"小紫","vip":true,"vip_end_date":1798804800000}""")
        UserSession.getInstance().saveUserSession(phone.app, """{"access_token":"t-vip","user_id":"u-vip"}""", info)
        ARouter.init(phone.app) // as the app's start does once the user agrees (the page injects its route's extras)
        try {
            phone.launch(Intent(phone.app, VipUseActivity::class.java))
            shows("小紫", "有效期至2027-01-01", "现价CNY98", "剩余免费解锁档案3次")
            phone.tap("@id/vVipTeacherDianPinItem")
            assertEquals(GoWeChatActivity::class.java, phone.top!!.javaClass)
            val web = (phone.top as GoWeChatActivity).wechatFragment!!.webView
            assertEquals("https://hd.fortune.example/appone/daoliang/ziweidoushugm", shadowOf(web).lastLoadedUrl)
        } finally {
            UserSession.getInstance().clear()
        }
    }
}
