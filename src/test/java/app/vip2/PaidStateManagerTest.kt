/*
 * Checks that PaidStateManager sets the stored "paid anything" flag from the signed-in user's paid
 * orders. The orders are fetched from the stub server's order list, filtered to paid.
 */
package app.vip2

import android.os.Looper
import app.pay.PayResultHandler
import com.velviria.talvavan.login.http.TalvavanUserParser
import com.wz.platform.base.util.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import user.UserSession
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PaidStateManagerTest {
    /**
     * Clears the session so later tests do not inherit the signed-in user u7.
     */
    @After
    fun signOut() = UserSession.getInstance().clear()

    /** The "paid anything" state comes from the signed-in user's paid orders, through PayApi's signed order list. */
    @Test
    fun paidStateFollowsTheUsersPaidOrders() {
        val app = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        // Signs in user u7 with a token, so the order query has a user id to send.
        UserSession.getInstance().saveUserSession(app, """{"access_token":"t","expires_in":3600}""",
            TalvavanUserParser.parseUserInfo("""{"user_id":"u7"}"""))
        (URL("$server/order_app/orders").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("user_id=u7&module=vip".toByteArray()) }
            assertEquals(200, responseCode)
        }

        // Starts a refresh, idles the main looper for a fixed 100 × 10 ms, then reads the stored
        // flag, which is false when unset.
        fun refreshed(): Boolean {
            PaidStateManager.getInstance().refresh(false)
            repeat(100) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            return SpUtils.getBoolean("key_local_is_paid_anything", false)
        }
        assertFalse(refreshed())
        // The refresh's last request must ask for the paid orders of u7 alone.
        val sent = LocalServer.requests().last()
        assertEquals("/order_app/orders", sent.path)
        assertEquals(listOf("paid"), sent.query["status"])
        assertEquals(listOf("u7"), sent.query["user_id"])

        // order_1 is taken to be the order seeded above. Once it is paid, the next refresh turns
        // the flag on.
        LocalServer.markPaid("order_1")
        assertTrue(refreshed())
    }
}
