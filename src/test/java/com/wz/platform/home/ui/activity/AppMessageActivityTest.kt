/*
 * Drives the messages page against the local stub server. A message is posted first and the page
 * must list its title. Then the top bar's first right-hand control and the confirm dialog mark all
 * messages read, and the server's stat reply must show an unread count of zero. The local helper
 * call carries every HTTP exchange with the server.
 */
package com.wz.platform.home.ui.activity

import android.content.Intent
import app.pay.PayResultHandler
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
class AppMessageActivityTest {
    /** The messages page lists the server's messages; 全部已读 (top bar, confirmed) marks them all read on the server. */
    @Test
    fun messagesAreListedAndAllMarkedRead() {
        val phone = Phone()
        // start gives the base URL that call puts before each path. reset runs before the message
        // is posted, so the posted message is not wiped.
        val server = LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        // The body is written only for POST, and doOutput is set before writing so the connection
        // accepts output; a GET ignores the body argument. The reply comes from inputStream as
        // UTF-8 text, and inputStream throws on an error status, so a failing request fails the
        // test.
        fun call(method: String, path: String, body: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
            requestMethod = method
            if (method == "POST") {
                doOutput = true
                outputStream.use { it.write(body.toByteArray()) }
            }
            inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
        // The message is posted before the page launches, so the page's first load already
        // includes it.
        call("POST", "/message/content", """{"title":"会员即将到期","action":"","actionContent":""}""")
        phone.launch(Intent(phone.app, AppMessageActivity::class.java))
        phone.pass(1000)
        assertTrue(phone.texts().toString(), "会员即将到期" in phone.texts())
        (phone.top as AppMessageActivity).getFastListView()!!.vTopBarView!!.rightContainer.getChildAt(0).performClick()
        // The confirm dialog needs time to appear before 确定 can be tapped.
        phone.pass(500)
        phone.tap("确定")
        phone.pass(1000)
        // The stat reply is matched as raw text, so any space after the colon in the server's JSON
        // would break the match.
        assertTrue(call("GET", "/message/stat", "").contains("\"unreadCount\":0"))
    }
}
