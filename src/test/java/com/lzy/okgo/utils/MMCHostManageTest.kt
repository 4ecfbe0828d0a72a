/*
 * Checks that the host manager's refresh pulls a forwarding list from the local stub server and
 * that later URLs are rewritten by it. The test seeds the stub's forward_domain list over HTTP and
 * then starts the refresh. It pumps the main looper until the refresh callback reports. Finally it
 * checks the host the last request went to and how one URL is rewritten.
 */
package com.lzy.okgo.utils

import android.os.Looper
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
class MMCHostManageTest {
    /** The splash's host refresh fetches the forwarding list from the host service, saves it, and URLs follow it. */
    @Test
    fun refreshSavesTheForwardingListThatLaterUrlsFollow() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/api/forward_domain").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""[{"forward_domains":["api.example"],"target_domain":"api2.example"}]""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        var success: Boolean? = null
        MMCHostManage.getInstance().refreshLocalHostData { ok, _, _ -> success = ok }
        // Polls up to 200 times, 10 ms each (about 2 s), idling the main looper so a callback
        // posted there can run; if it never comes, success stays null and the next assert fails.
        repeat(200) {
            if (success == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(true, success)
        assertEquals("primary.example", LocalServer.requests().last().host)
        assertEquals("https://api2.example/pay", MMCHostManage.getInstance().checkMMCHost("https://api.example/pay"))
    }
}
