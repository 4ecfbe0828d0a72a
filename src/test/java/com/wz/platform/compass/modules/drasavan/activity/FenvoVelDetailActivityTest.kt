/*
 * Seeds the local server's /drasavan reply for type fuWei, then opens the same 伏位 bundle with the
 * last argument true, which lands on the detail page. The test waits for the server's section to
 * show and checks both the bundle's texts and the request the page sent.
 */
package com.wz.platform.compass.modules.drasavan.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.wz.platform.compass.util.CompassIntentHelper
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
class FenvoVelDetailActivityTest {

    /** The unlocked 锦囊 of the 伏位 reading (the camera compass's bundle, opened by CompassIntentHelper): its texts, then the star's sections from the server. */
    @Test
    fun theDetailShowsTheReadingAndTheStarsSections() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/drasavan?type=fuWei").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                // One section titled 宜 with two lines; the page shows them joined with a newline
                // after each, as 宜置书桌\n宜静\n.
                it.write("""{"data":{"info":{"dec":{"fenvoVel":{"list":[{"title":"宜","content":["宜置书桌","宜静"]}]}}}}}""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        val phone = Phone()
        val bundle = Bundle().apply {
            putString("extra_data", "伏位")
            putString("extra_data_2", "正东：90")
            putString("extra_data_3", "震卦")
        }
        phone.launch(Intent(phone.app, Activity::class.java))
        CompassIntentHelper.openFenvoVel(phone.top!!, bundle, true)
        phone.settle()
        // Polls up to 100 × 50 ms for the section title to appear.
        repeat(100) { if ("宜" !in phone.texts()) phone.pass(50) }
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("伏位", "正东：90", "震卦", "宜", "宜置书桌\n宜静\n")))
        // The page asked for the 伏位 star as the type query value fuWei, the key the reply was
        // registered under.
        assertEquals("fuWei", LocalServer.requests().last { it.path == "/drasavan" }.query["type"]?.first())
    }
}
