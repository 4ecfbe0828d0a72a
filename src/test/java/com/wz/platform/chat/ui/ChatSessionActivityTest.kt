package com.wz.platform.chat.ui

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.wz.platform.chat.R
import com.wz.platform.chat.bean.ChatItemType
import com.wz.platform.chat.vm.ChatMainViewModel
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.LocalServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatSessionActivityTest {
    private val phone = Phone()

    /** From the consultant list (ContentJumper's ai_chat): a question typed and sent goes to the consult server, and its answer follows it. */
    @Test
    fun aQuestionSentGetsItsAnswer() {
        askAQuestion()
        phone.pass(4000)
        val messages = messages()
        assertEquals(listOf(ChatItemType.USER_MESSAGE, ChatItemType.AI_MESSAGE, ChatItemType.QIMENDUNJIA_PAN), messages.map { it.itemType })
        assertTrue(messages[1].content.contains("今年换工作好吗") && messages[2].panData != null)
        // The 奇门遁甲 card leaves 排盘中… for the hour chart's 局数 and the day stem's palace (天时 地利 人和 神助).
        val juShu = messages[2].panData!!.juShu.orEmpty()
        assertTrue(juShu, Regex("[阳阴]遁[一二三四五六七八九]局").matches(juShu))
        phone.layOut() // the list lays out the new card in the frame's drawing
        val shown = phone.texts()
        assertTrue(shown.toString(), "局数：$juShu【命宫】" in shown && "天时" in shown && "排盘中…" !in shown)
    }

    /** Leaving the chat (the screen paused) while it asks for the answer neither times the question out nor loses its answer: it comes on return. */
    @Test
    fun anAnswerAskedForWhileTheScreenIsLeftComesOnReturn() {
        askAQuestion()
        // the user leaves as the chat asks the consult server for the answer (3 s after sending), before it comes back
        repeat(200) {
            if (LocalServer.requests().none { it.path == "/consult/request" }) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }
        phone.stack.last().pause()
        phone.pass(1000)
        phone.stack.last().resume()
        phone.pass(4000)
        assertNotEquals(phone.app.getString(R.string.chat_session_request_timeout), ShadowToast.getTextOfLatestToast())
        val messages = messages()
        assertEquals(listOf(ChatItemType.USER_MESSAGE, ChatItemType.AI_MESSAGE, ChatItemType.QIMENDUNJIA_PAN), messages.map { it.itemType })
    }

    /** From the consultant list (ContentJumper's ai_chat): a question typed and sent. */
    private fun askAQuestion() {
        LocalServer.start()
        LocalServer.reset()
        phone.launch(Intent(phone.app, ConsultantSelectActivity::class.java))
        phone.tap("立即咨询")
        phone.type("今年换工作好吗")
        phone.ime()
    }

    private fun messages() = ViewModelProvider(phone.top as ComponentActivity)[ChatMainViewModel::class.java].messages.value!!
}
