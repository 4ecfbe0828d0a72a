/*
 * Drives a one-month purchase end to end under Robolectric. An archive is registered with the
 * shared ContactArchiveManager, and TelsatraPayManager starts a payment from a real host activity.
 * The pay page's reply is then handed back as that activity's result. Last, the test checks the
 * callback given to startPay and the same manager's unlock state for the paid month.
 */
package telsatra.pay

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import app.config3.AppHolder
import app.pay2.PayParamsBuilder
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TelsatraPayManagerTest {

    @Test
    fun aPaidMonthUnlocksThatMonthOfTheArchive() {
        val phone = Phone()
        val archive = ContactArchive("张三", 631152000000L, 1).apply { recordId = "r1" }
        ContactArchiveManager.getInstance().contactArchives.add(archive)
        val manager = TelsatraPayManager.instance
        // Checked before paying, so the later assertTrue shows that the payment is what unlocked
        // 2026-12.
        assertFalse(manager.isServiceUnlocked(archive, "bazi_month", "2026-12"))

        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        val host = phone.top as FragmentActivity
        val params = PayParamsBuilder.createPayParams("r1", listOf(PayParamsBuilder.createProduct("103670001", "2026-12")), "bazi", "")
        var paidOrder: String? = null
        manager.startPay(host, params, { paidOrder = it.orderId })

        // The pay page answers paid (pay_status 2) with the order and its product's month.
        val payPage = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(AppHolder.getInstance().appConfig.payActivityClass.name, payPage.component!!.className)
        val order = """{"orderId":"o1","status":"paid","recordId":"r1","products":{"list":[{"id":"103670001","pivot":{"params":"{\"month\":\"2026-12\"}"}}]}}"""
        // The order repeats record id r1 and, inside pivot.params, product 103670001 with month
        // 2026-12, matching the params passed to startPay.
        shadowOf(host).receiveResult(payPage, Activity.RESULT_OK, Intent().putExtra("pay_status", 2).putExtra("pay_order_data", order))
        assertEquals("o1", paidOrder)
        assertTrue(manager.isServiceUnlocked(archive, "bazi_month", "2026-12"))
        assertTrue(manager.hasPaidMonthlyPackage())
    }
}
