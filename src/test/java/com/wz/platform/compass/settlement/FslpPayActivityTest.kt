/*
 * Tests the compass pay page as PayParams.startPayLauncher opens it from a FragmentActivity host,
 * for product 103670025 whose name and price are seeded on the local server. Pay setup is
 * initialised before the launch. The test waits until the product name shows, then presses back
 * twice. The first press must leave the page open; the second must finish it without the 确定放弃支付吗？
 * prompt. Robolectric does not deliver activity results by itself, so the test hands the page's
 * result back to the host, and the launcher callback then reports pay_status 4.
 */
package com.wz.platform.compass.settlement

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.wz.platform.compass.settlement.ui.activity.FslpPayActivity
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
class FslpPayActivityTest {

    /**
     * The compass's pay page, opened for a pay point as the pay page is: a user who is no VIP leaves it on the second
     * back press, with no prompt, and the caller is told the user left unpaid (pay_status 4).
     */
    @Test
    fun secondBackLeavesUnpaid() {
        val server = LocalServer.start()
        LocalServer.reset()
        // Pay setup must be initialised before the launcher builds or opens the pay page.
        PayResultHandler.init(false, "app-key", "app-secret", null)
        (URL("$server/order_app/products/103670025").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"name":"高清罗盘","amount":30,"originAmount":60}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val phone = Phone()
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        val host = phone.top as FragmentActivity
        var result: Intent? = null
        // The single product id matches the one seeded above, so the page shows that product's
        // name and price.
        val params = PayParams.genPayParams(host, "app1", "dorrorel", "user", RecordModel(), listOf(PayParams.Products("103670025")))
        // The callback only stores the returned intent; result stays null until the result is
        // delivered by hand further down.
        PayParams.startPayLauncher(host, params, FslpPayActivity::class.java) { _, data -> result = data }
        phone.settle()
        val page = phone.top!!
        assertTrue(page is FslpPayActivity)
        // The test polls up to 100 times at 100 ms, at most ten seconds, and stops waiting as soon
        // as the product name is on screen.
        repeat(100) { if ("高清罗盘" !in phone.texts()) phone.pass(100) }

        page.onBackPressed()
        phone.settle()
        // The first back press must not finish the page; only the second one leaves.
        assertFalse(page.isFinishing)
        page.onBackPressed()
        phone.settle()
        assertTrue(page.isFinishing)
        assertFalse(phone.texts().toString(), "确定放弃支付吗？" in phone.texts())
        val started = shadowOf(host).nextStartedActivityForResult
        // The launch is taken from the host's shadow, and the page's result code and intent are
        // fed back to the host, which runs the launcher callback.
        shadowOf(host).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The default of 0 makes the check fail, rather than pass, if the extra is missing.
        assertEquals(4, result!!.getIntExtra("pay_status", 0))
    }
}
