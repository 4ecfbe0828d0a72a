/*
 * Checks that the orders screen lists this device's paid orders, each titled from the product's
 * name and the order's qian_id parameter. Product 黄大仙解签 with qian_id 7 is expected to show as
 * "黄大仙解签 第7签". Two orders are made and only order_1 is paid, so order_2 must not appear.
 */
package com.talvavan.elrevan.lib.system.ui.activity

import android.content.Intent
import app.pay.PayResultHandler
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
class ElreVanOrderActivityTest {
    private val server = LocalServer.start()

    private fun post(path: String, body: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        responseCode
    }

    /** The orders screen lists this device's paid orders from the pay service, each titled by what was bought. */
    @Test
    fun theOrdersScreenListsThePaidOrders() {
        LocalServer.reset()
        // As the app's start does once the user agrees: the pay SDK gets the app's key and secret.
        PayResultHandler.init(false, "app-key", "app-secret", null)
        val phone = Phone()
        val device = DeviceIdHelper.getDeviceSn(phone.app)
        post("/order_app/products/102150023", """{"name":"黄大仙解签","amount":6,"originAmount":6}""")
        // The order's products carry parameters {"qian_id":"7"}, which should become 第7签 in the
        // title; URL-encoded because it sits in a form body.
        val products = URLEncoder.encode("""[{"id":"102150023","parameters":{"qian_id":"7"}}]""", "UTF-8")
        post("/order_app/orders", "device_sn=$device&module=huangdaxian&products=$products")
        post("/order_app/orders", "device_sn=$device&module=huangdaxian&products=$products")
        LocalServer.markPaid("order_1")

        phone.launch(Intent(phone.app, ElreVanOrderActivity::class.java))
        // Unlike the 大德 page, the order number must be an exact on-screen text, without a prefix.
        repeat(100) { if ("order_1" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("黄大仙解签 第7签", "order_1")))
        assertFalse(phone.texts().toString(), "order_2" in phone.texts())
    }
}
