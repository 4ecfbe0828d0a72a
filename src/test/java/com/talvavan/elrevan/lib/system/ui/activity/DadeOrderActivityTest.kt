/*
 * Checks that the 大德 orders page lists only this device's paid orders. A product is stored and two
 * identical dadefuyun orders are made, but only order_1 is marked paid. The page is then launched
 * and polled until order_1 shows.
 */
package com.talvavan.elrevan.lib.system.ui.activity

import android.content.Intent
import oms.mmc.util.DeviceIdHelper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class DadeOrderActivityTest {
    private val server = LocalServer.start()

    private fun post(path: String, body: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        responseCode
    }

    /** The 大德 orders page lists this device's paid 大德 orders from the order server; an unpaid one is not listed. */
    @Test
    fun theOrdersPageListsAnOrderMade() {
        LocalServer.reset()
        val phone = Phone()
        val device = DeviceIdHelper.getDeviceSn(phone.app)
        post("/order_app/products/100001", """{"name":"大德福运","amount":6,"originAmount":6}""")
        // The products list is JSON inside a form body, so it is URL-encoded while the other
        // fields are sent as they are.
        val products = URLEncoder.encode("""[{"id":"100001"}]""", "UTF-8")
        post("/order_app/orders", "device_sn=$device&module=dadefuyun&products=$products")
        // On the reset stub this second order becomes order_2 and stays unpaid, giving the case
        // that must not be listed.
        post("/order_app/orders", "device_sn=$device&module=dadefuyun&products=$products")
        LocalServer.markPaid("order_1")

        phone.launch(Intent(phone.app, DadeOrderActivity::class.java))
        // Uses contains because the row text carries the 订单号： prefix; polls up to 100 × 50 ms.
        repeat(100) { if (phone.texts().none { it.contains("order_1") }) phone.pass(50) }

        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("大德福运", "订单号：order_1")))
        assertFalse(phone.texts().toString(), "订单号：order_2" in phone.texts())
    }
}
