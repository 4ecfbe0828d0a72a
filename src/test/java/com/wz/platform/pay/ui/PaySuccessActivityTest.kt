/*
 * Tests PaySuccessActivity against a stub BC page 676 that holds three blocks. Two blocks carry a
 * blockShowOrderType in their extend JSON, and one has none. setUp posts the blocks and launches a
 * plain FragmentActivity, and each test then launches the page on top of it. The first test passes
 * orderType 0 and expects the block tagged 0 and the untagged block, but not the block tagged 2.
 * The second calls openHomeService directly and expects a toast with the page kept open while
 * signed out, then a finished page once a session exists.
 */
package com.wz.platform.pay.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.server.LocalServer
import user.UserSession
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PaySuccessActivityTest {
    private val phone = Phone()

    @Before
    fun setUp() {
        val server = LocalServer.start()
        LocalServer.reset()
        // The pay-success page (BC page 676): a block for first orders, one for VIP orders, one for every order.
        (URL("$server/bc/page_676").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                // extend is a JSON string nested inside the JSON, hence the escaped quotes. Only
                // the first block's ad has a contentType and content.
                it.write("""[{"title":"新人专享","extend":"{\"blockShowOrderType\":0}","adList":[{"title":"领取优惠券","contentType":"pay_success_coupon","content":"tools"}]},
                    {"title":"会员推荐","extend":"{\"blockShowOrderType\":2}","adList":[{"title":"开通会员"}]},
                    {"title":"热门测算","adList":[{"title":"八字精批"}]}]""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
    }

    @Test
    fun aFirstOrderShowsItsTitleAndTheBlocksMeantForIt() {
        phone.launch(Intent(phone.app, PaySuccessActivity::class.java).putExtra("orderType", 0))
        phone.pass(500)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("首单支付成功", "新人专享", "领取优惠券", "热门测算", "八字精批")))
        assertFalse(texts.contains("会员推荐"))
    }

    @Test
    fun theCouponEntryLeavesForTheHomeTabOnlyWhenSignedIn() {
        // No orderType extra is passed, because this test looks only at the coupon entry.
        phone.launch(Intent(phone.app, PaySuccessActivity::class.java))
        phone.pass(500)
        val page = phone.top as PaySuccessActivity
        page.openHomeService("tools")
        assertEquals("请先登录后再领取", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        // ARouter is initialised only after the signed-out check, so the signed-out call runs
        // without it.
        ARouter.init(phone.app)
        UserSession.getInstance().saveUserSession(phone.app, """{"access_token":"t","user_id":"u1"}""", null)
        page.openHomeService("tools")
        assertTrue(page.isFinishing)
    }
}
