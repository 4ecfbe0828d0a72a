/*
 * Seeds the stub server's page 96 with one 紫微测算 group that holds a 八字排盘 entry. It then opens the
 * home screen by class name and polls until that entry is drawn. The test passes only if the tab
 * label, the group title and the entry title all show.
 */
package com.talvavan.elrevan.lib.system.ui.activity.home

import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ElreVanHomeActivityTest {
    private val server = LocalServer.start()

    /**
     * Writes json as the POST body and returns the HTTP status; reading responseCode sends the
     * request and waits for the answer.
     */
    private fun post(path: String, json: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(json.toByteArray()) }
        responseCode
    }

    /** The old home, opened by its class, shows its 测算 tab: the configured page 96 from the server. */
    @Test
    fun theHomeShowsItsConfiguredTab() {
        LocalServer.reset()
        post("/bc/page_96", """[{"title":"紫微测算","adList":[{"title":"八字排盘","contentType":"model","content":"{\"modulename\":\"bazi_paipan\"}"}]}]""")
        val phone = Phone()
        phone.open(ElreVanHomeActivity::class.java.name)
        repeat(100) { if ("八字排盘" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("测算", "紫微测算", "八字排盘")))
    }
}
