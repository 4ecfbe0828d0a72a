/*
 * A Robolectric test of the 风水星卦 menu. It seeds the stub server's page 672 with one block titled
 * 星卦排盘 holding two entries, launches the menu activity directly, and checks that the menu's title,
 * the block title and both entry titles are all shown.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import android.content.Intent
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
class LorneToXingGuaEnterActivityTest {

    /** The 风水星卦 menu («compass_fs_xinggua»): its title over the blocks of the configured page 672. */
    @Test
    fun theMenuShowsTheBlocksOfPage672() {
        val phone = Phone()
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/bc/page_672").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""[{"title":"星卦排盘","adList":[{"title":"地母九星"},{"title":"二十四天星"}]}]""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        // The activity is launched directly rather than through Home, so only its own page content
        // is under test.
        phone.launch(Intent(phone.app, LorneToXingGuaEnterActivity::class.java))
        phone.pass(500)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("风水星卦", "星卦排盘", "地母九星", "二十四天星")))
    }
}
