/*
 * Walks the 择日 buy page into the common pay page and back out unpaid. A product is first posted to
 * the local server so the pay page has a name and a price to show. The test then pays, dismisses
 * the failure, closes the pay page and expects the buy page on top again.
 */
package com.wz.platform.belnetor

import android.content.Intent
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.base.pay.WzCommonPayActivity
import com.wz.platform.belnetor.ui.activity.ZeRiBuyActivity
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
class ZeRiBuyActivityTest {
    private val phone = Phone()

    /** The 择日 pay page: its purchase, unpaid, leaves it on the pay page (择日 stays locked). */
    @Test
    fun theZeRiPurchaseEndsUnpaid() {
        ARouter.init(phone.app)
        val server = LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        (URL("$server/order_app/products/103670007").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"name":"择日","amount":12,"service":"belnetor_zeri"}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        phone.launch(Intent(phone.app, ZeRiBuyActivity::class.java))
        phone.pass(600) // the button ignores a click within 500 ms of the last
        phone.tap("立即解锁")
        assertTrue(phone.top is WzCommonPayActivity)
        // Polls up to 20 × 200 ms, four seconds of app time, until the pay button's text is shown.
        repeat(20) { if ("立即支付" !in phone.texts()) phone.pass(200) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("择日", "¥12.00")))
        phone.tap("立即支付")
        // The wait ends on the failure message or after four seconds; 取消 then dismisses what is
        // showing before the pay page is finished by hand.
        repeat(20) { if ("支付失败，可联系客服处理" !in phone.texts()) phone.pass(200) }
        phone.tap("取消")
        phone.top!!.finish()
        phone.pass(300)
        assertTrue(phone.top is ZeRiBuyActivity)
    }
}
