package com.velviria.chatroom.tim.code

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TIMMsgManagerTest {
    private fun TIMMsgManager.texts() = getMessageList().value!!.map { it.message.textElem.text }

    /**
     * Sent messages list oldest first, each once; a chat opened later shows its newest page of 20 and, loading the
     * earlier page, all of them in the order they were sent.
     */
    @Test
    fun messagesListOldestFirstAndEarlierPagesGoAbove() {
        val chat = TIMMsgManager().apply { setUserId("teacher-order") }
        val sent = (1..25).map { "第${it}条" }
        sent.forEach { chat.sendText(it) {} }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sent, chat.texts())

        val reopened = TIMMsgManager().apply { setUserId("teacher-order") }
        var finished: Boolean? = null
        reopened.loadMessages(true) { _, isFinish -> finished = isFinish }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sent.takeLast(20), reopened.texts())
        assertEquals(false, finished)
        reopened.loadMessages { _, isFinish -> finished = isFinish }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sent, reopened.texts())
        assertEquals(true, finished)
        chat.release()
        reopened.release()
    }
}
