/*
 * Checks that fetchDefaultAmount reads a pay point's price from the stub pay server, and that
 * formatAmount drops a trailing ".0".
 */
package app.pay2

import android.os.Looper
import app.pay.PayResultHandler
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PayPointHelperTest {
    /** A charge dialog's price is the pay server's price of the point, shown without a trailing ".0". */
    @Test
    fun pointPriceComesFromThePayServer() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        (URL("$server/order_app/products/103670030").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"name":"咨询","amount":12,"originAmount":12}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        var shown: String? = null
        // A null amount leaves shown null. The loop then waits its full 200 × 10 ms = 2 s, and the
        // assert reports null.
        PayPointHelper.fetchDefaultAmount(RuntimeEnvironment.getApplication(), "103670030") { shown = it?.let(PayPointHelper::formatAmount) }
        repeat(200) { if (shown == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("12", shown)
    }
}
