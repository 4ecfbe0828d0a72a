package com.wz.platform.home.ui

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import com.velviria.talvavan.login.http.TalvavanUserParser
import com.wz.platform.home.ui.activity.MineSettingActivity
import com.wz.platform.home.ui.activity.OrderListPagerActivity
import com.wz.platform.home.ui.activity.PrivacyWebActivity
import com.wz.platform.home.ui.activity.SignInActivity
import com.wz.platform.home.ui.activity.VipGoodsFetchActivity
import com.wz.platform.home.manager.PreInitApplicationManager
import com.wz.platform.home.util.AppSettings
import com.wz.platform.home.util.AgreementLinks
import com.wz.platform.home.util.HomeIntentHelper
import com.wz.platform.vip.ui.activity.VipPrivilegeActivity
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.net.URLEncoder

/** The Mine tab's screens of a signed-in user: orders and the daily sign-in. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    private val phone = Phone()
    private lateinit var server: String

    @Before
    fun setUp() {
        PayResultHandler.init(true, "app-key", "app-secret", null)
        server = LocalServer.start()
        LocalServer.reset()
        // As after the user agrees at the splash: the app's start, whose sign-in listener puts the token on requests.
        AppSettings.getInstance().isAgreePrivacy = true
        PreInitApplicationManager.initializeAll(phone.app, false)
        UserSession.getInstance().saveUserSession(phone.app, """{"access_token":"t7","expires_in":3600}""",
            TalvavanUserParser.parseUserInfo("""{"user_id":"u7"}"""))
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
    }

    @After
    fun signOut() = UserSession.getInstance().clear()

    private fun post(path: String, body: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    private fun shows(vararg texts: String) {
        repeat(40) { if (phone.texts().containsAll(texts.toList())) return else phone.pass(200) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(texts.toList()))
    }

    /** The order list shows the user's paid order that the pay service keeps, with its month from the product's parameters. */
    @Test
    fun theOrderListShowsThePaidOrderOfTheUser() {
        post("/order_app/products/103670070", """{"name":"月运势","amount":30}""")
        val products = URLEncoder.encode("""[{"id":"103670070","parameters":{"month":"5"}}]""", "UTF-8")
        post("/order_app/orders", "user_id=u7&module=tools&subject=月运势&products=$products")
        post("/order_app/orders", "user_id=u7&module=tools&subject=未付订单&products=$products")
        LocalServer.markPaid("order_1")

        HomeIntentHelper.goOrderList(phone.top!!)
        phone.settle()
        assertEquals(OrderListPagerActivity::class.java, phone.top!!.javaClass)
        shows("我的订单", "月运势（月份：5）", "订单号：order_1")
        assertTrue(phone.texts().none { it.contains("未付订单") })
    }

    /** Signing in records the day once: the day's reward is added, the button then reads 已签到 and a second try is refused. */
    @Test
    fun signingInRecordsTheDayOnce() {
        post("/app_component/sign/rewards", (1..7).joinToString(",", "[", "]") { """{"day":$it,"bean_num":${it * 10}}""" })
        HomeIntentHelper.goSignIn(phone.top!!)
        phone.settle()
        assertEquals(SignInActivity::class.java, phone.top!!.javaClass)
        shows("签到", "10金豆")

        phone.pass(600) // the button takes one tap in half a second
        phone.tap("签到")
        shows("已签到", "+10金豆")
        assertEquals(1, LocalServer.requests().count { it.path == "/app_component/sign/v2" })
        val again = (URL("$server/app_component/sign/v2?access-token=t7").openConnection() as HttpURLConnection)
            .apply { requestMethod = "POST" }
        assertEquals(400, again.responseCode)
    }

    /**
     * Signed out, a page's sign-in opens the sign-in service's page, which refuses an empty phone number; signed in there
     * (the sign-in server makes the account), 签到 adds the day's 金豆 to that user's.
     */
    @Test
    fun aUserSignedInOnTheSignInPageGetsTheDaysBeans() {
        UserSession.getInstance().clear()
        post("/app_component/sign/rewards", """[{"day":1,"bean_num":10}]""")
        UserSession.getInstance().getLoginHandler().goLogin(phone.top!!)
        phone.settle()
        phone.tap("登录")
        assertTrue(phone.texts().toString(), "请输入手机号" in phone.texts() && !UserSession.getInstance().isLogin)
        phone.type("@id/login_phone=13800001234")
        phone.type("@id/login_code=6688")
        phone.tap("登录")
        repeat(20) { if (phone.top !is FragmentActivity) phone.pass(200) }
        assertTrue(UserSession.getInstance().isLogin)

        HomeIntentHelper.goSignIn(phone.top!!)
        phone.settle()
        shows("用户1234", "0")
        phone.pass(600) // the button takes one tap in half a second
        phone.tap("签到")
        shows("已签到", "10")
    }

    /** The settings keep the push switch as the user turns it, and 隐私政策 opens the agreement's page. */
    @Test
    fun theSettingsKeepThePushSwitchAndOpenThePrivacyPage() {
        AppSettings.getInstance().isNotifyOpen = true
        phone.launch(Intent(phone.app, MineSettingActivity::class.java))
        phone.tap("@id/settingNotifySwitch")
        assertFalse(AppSettings.getInstance().isNotifyOpen)
        phone.tap("隐私政策")
        assertEquals(PrivacyWebActivity::class.java, phone.top!!.javaClass)
        val page = phone.top!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals(AgreementLinks.getAgreementUrl(1), shadowOf(page).lastLoadedUrl)
    }

    /** A goods coupon's goods are fetched once: the recipient and picked region go to the shop order, the screen ends OK. */
    @Test
    fun aGoodsCouponFetchesItsGoodsToTheGivenAddress() {
        post("/order_app/coupons?user_id=u7&app_id=a1", """[{"scope":{"couponId":"c1"}}]""")
        phone.launch(Intent(phone.app, VipGoodsFetchActivity::class.java).putExtra("goodsFlag", "wudiqian").putExtra("couponCode", "c1"))
        shows("五帝钱")
        val screen = phone.top!!
        phone.type("@id/VipGoodsFetchEtName=王五")
        phone.type("@id/VipGoodsFetchEtPhone=13800000000")
        phone.type("@id/VipGoodsFetchEtDetailAddress=长安街1号")
        phone.pass(600) // a field takes one tap in half a second
        phone.tap("@id/VipGoodsFetchEtAddress")
        listOf("北京市", "北京市", "东城区").forEach { phone.tap(it) }
        phone.pass(600)
        phone.tap("确认领取")
        phone.tap("确认")
        shows("领取成功，我们将尽快为您发货")
        val order = LocalServer.requests().single { it.path == "/order_app/shop/order/v3" }
        assertTrue(order.body, order.body.contains("coupon_id=c1") && order.body.contains("district=" + URLEncoder.encode("东城区", "UTF-8")))
        phone.tap("好的")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** 会员特权: the member's name and renewal above the blocks of its configured page (BC page 675). */
    @Test
    fun theVipPrivilegesPageShowsItsConfiguredBlocks() {
        post("/bc/page_675", """[{"title":"会员专享","adList":[{"title":"每日运势"}]}]""")
        phone.launch(Intent(phone.app, VipPrivilegeActivity::class.java))
        shows("续费", "会员专享", "每日运势")
    }
}
