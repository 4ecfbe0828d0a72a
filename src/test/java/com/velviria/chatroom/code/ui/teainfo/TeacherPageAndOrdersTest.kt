/*
 * Seeds the local stub server with one teacher and signs in a user before each test, then opens
 * chat room screens through Phone and checks the texts they show. The server must be started
 * before the seeding post, because post builds its URL from the address that start returns. The
 * session is saved before the headers are synced, so requests carry u-order's token. Teardown
 * undoes these steps so that no activity, window or session carries over into the next test.
 */
package com.velviria.chatroom.code.ui.teainfo

import android.content.Intent
import android.view.WindowManagerGlobal
import com.velviria.bountycommunity.utils.AuthHeaderUtils
import com.velviria.chatroom.code.ui.pay.ChatOrderManagerActivity
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import user.UserSession
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class TeacherPageAndOrdersTest {
    private val phone = Phone()
    private lateinit var server: String

    /**
     * Returns the HTTP status; reading responseCode is what sends the request. An empty user
     * leaves the access-token header off, as the teacher seeding does.
     */
    private fun post(path: String, body: String, user: String = "") =
        (URL("$server$path").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            if (user.isNotEmpty()) setRequestProperty("access-token", user)
            outputStream.use { it.write(body.toByteArray()) }
            responseCode
        }

    @Before
    fun setUp() {
        server = LocalServer.start()
        LocalServer.reset()
        // These fields are the ones the page test looks for: the name, both job tag titles, 36,
        // 4.8, the intro and service s-1, whose amount 30 shows in the order list as 30元宝.
        post("/chatroom/teachers", """{"user_id":"t-home","name":"李老师","avatar":"","intro":"擅长八字与合婚","rating":"4.8",
            "job_tags":[{"title":"高级命理师","type":"job_title"},{"title":"从业10年","type":"job_years"}],"service_number":36,
            "status":"online","services":[{"id":"s-1","name":"八字详批","amount":"30","intro":"一生运势","category_id":1,"status":"online"}]}""")
        UserSession.getInstance().saveUserSession(phone.app, """{"access_token":"u-order","user_id":"u-order"}""", null)
        AuthHeaderUtils.syncAccessTokenHeaders()
    }

    @After
    fun tearDown() {
        // Newest activity first; runCatching keeps one failing step from skipping the rest.
        phone.stack.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        phone.roots().forEach { runCatching { WindowManagerGlobal.getInstance().removeView(it, true) } }
        UserSession.getInstance().clear()
        AuthHeaderUtils.syncAccessTokenHeaders()
    }

    /**
     * The teacher's page (`/chatroom/teacher_home`, as CommunityIntentHelper.goTeacherHome opens it): the teacher of the
     * chat room's server, with its introduction and services; following the teacher shows on its card.
     */
    @Test
    fun theTeachersPageShowsTheTeacherAndItsServices() {
        phone.launch(Intent(phone.app, TeaHomePageActivity::class.java).putExtra("CONSULT_UID", "t-home"))
        phone.pass(2000)
        assertTrue(phone.top is TeaHomePageActivity)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("李老师", "高级命理师", "从业10年", "36", "4.8", "擅长八字与合婚", "八字详批", "关注")))

        phone.tap("@id/vFollowBtn") // followed through the community's server, the teacher's card shows it
        phone.pass(1500)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("已关注", "1")))
    }

    /** The consult orders (`/chatroom/chat_order_manage`): an order made of a teacher's service is listed, unpaid, with its pay button. */
    @Test
    fun theOrderListShowsAnOrderMade() {
        // A form-style body, not JSON, sent as u-order; the order stays unpaid, which is why its
        // row is expected to show 去支付.
        assertEquals(200, post("/chatroom/consult/create", "teacher_service_id=s-1", "u-order"))
        phone.launch(Intent(phone.app, ChatOrderManagerActivity::class.java))
        phone.pass(2000)
        assertTrue(phone.top is ChatOrderManagerActivity)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("全部", "八字详批", "李老师", "30元宝", "去支付")))
    }
}
