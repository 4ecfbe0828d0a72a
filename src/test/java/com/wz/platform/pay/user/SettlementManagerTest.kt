package com.wz.platform.pay.user

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.base.pay.WzCommonPayActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pay.ui.PayResultListener
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SettlementManagerTest {
    private val phone = Phone()

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) { if (!done()) phone.pass(100) }
        assertTrue(what, done())
    }

    /** Reloads the user's service records from the pay server and waits for them. */
    private fun reload(host: FragmentActivity) {
        var loaded = false
        SettlementManager.instance.loadRemoteRecords(host) { loaded = true }
        waitFor("records loaded") { loaded }
    }

    /** The pay server sells 麻将财神 (point 103670019, ¥6) and the user has not bought it; answers the screen to pay from. */
    private fun openHostOfAnUnpaidMahjong(): FragmentActivity {
        ARouter.init(phone.app)
        val server = LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        (URL("$server/order_app/products/103670019").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"name":"麻将财神","amount":6,"service":"mahjong"}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        return phone.top as FragmentActivity
    }

    /**
     * 麻将财神 is locked while its order is unpaid; paid on the pay page, the pay server's records of the user
     * list its service, and it is unlocked from them.
     */
    @Test
    fun aPointPaidOnThePayPageIsUnlockedFromTheServersRecords() {
        val host = openHostOfAnUnpaidMahjong()
        assertFalse(SettlementManager.instance.isUnlocked("mahjong"))

        var paid = false
        SettlementManager.instance.unlock(host, "mahjong", object : PayResultListener {
            override fun onPaySuccess(order: PayOrderModel?, nextCouponId: String?) { paid = true }
        })
        phone.settle()
        val page = phone.top!!
        assertTrue(page is WzCommonPayActivity)
        waitFor(phone.texts().toString()) { phone.texts().containsAll(listOf("麻将财神", "¥6.00", "支付宝")) }
        phone.tap("立即支付")
        waitFor(phone.texts().toString()) { "支付失败，可联系客服处理" in phone.texts() }
        phone.tap("取消")
        reload(host)
        assertFalse(SettlementManager.instance.isUnlocked("mahjong"))

        LocalServer.markPaid("order_1")
        phone.tap("立即支付")
        waitFor("page ends") { page.isFinishing }
        val started = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertTrue(paid)
        waitFor("records asked again") { LocalServer.requests().count { it.path == "/order_app/records" } >= 2 }
        phone.pass(500)
        reload(host)
        assertTrue(SettlementManager.instance.isUnlocked("mahjong"))
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    /** The user leaves the pay page with back (no result from it): the caller hears that the pay was cancelled. */
    @Test
    fun leavingThePayPageWithBackTellsTheCallerThePayWasCancelled() {
        val host = openHostOfAnUnpaidMahjong()
        var cancelled = false
        SettlementManager.instance.unlock(host, "mahjong", object : PayResultListener {
            override fun onPayCancelled() { cancelled = true }
        })
        phone.settle()
        val page = phone.top!!
        assertTrue(page is WzCommonPayActivity)
        waitFor(phone.texts().toString()) { "立即支付" in phone.texts() }
        phone.back()
        assertTrue(phone.texts().toString(), "确定放弃支付吗？" in phone.texts())
        phone.tap("取消") // stays at the prompt; it asks only once, so the next back leaves the page unpaid
        phone.back()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        assertTrue(cancelled)
    }
}
