/*
 * Fills in the feedback screen's content and contact fields, submits, and checks the one POST that
 * reaches the local server at /feedback. Submitting works in the background, so the test polls
 * until the screen finishes before it reads the recorded requests.
 */
package oms.mmc.fortunetelling.independent.elrevan

import android.content.Intent
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ElreVanFeedBackActivityTest {
    /** The feedback typed in goes to the feedback server with the contact given, and the screen closes. */
    @Test
    fun feedbackGoesToTheServerAndTheScreenCloses() {
        LocalServer.start()
        LocalServer.reset()
        val phone = Phone()
        phone.launch(Intent(phone.app, ElreVanFeedBackActivity::class.java))
        assertTrue(phone.texts().toString(), "意见反馈" in phone.texts())
        val screen = phone.top!!
        phone.type("@id/oms_mmc_feedback_content=命盘加载太慢")
        phone.type("@id/oms_mmc_feedback_contact=13800000000")
        phone.tap("提交")
        // Up to 100 rounds of 50 each, stopping as soon as the screen is finishing.
        repeat(100) { if (!screen.isFinishing) phone.pass(50) }
        assertTrue(screen.isFinishing)
        val sent = LocalServer.requests().single { it.path == "/feedback" }
        assertEquals("POST", sent.method)
        // The body is form-encoded: the content is matched in its percent-encoded form, the
        // contact as typed.
        assertTrue(sent.body, sent.body.contains("content=%E5%91%BD%E7%9B%98") && sent.body.contains("contact=13800000000"))
    }
}
