package com.wz.platform.chat.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.wz.platform.chat.bean.ChatItemType
import com.wz.platform.chat.vm.ChatMainViewModel
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ChatSessionActivityTest {
    private val phone = Phone()

    /** From the consultant list (ContentJumper's ai_chat): a question typed and sent goes to the consult server, and its answer follows it. */
    @Test
    fun aQuestionSentGetsItsAnswer() {
        LocalServer.start()
        LocalServer.reset()
        phone.launch(Intent(phone.app, ConsultantSelectActivity::class.java))
        phone.tap("立即咨询")
        phone.type("今年换工作好吗")
        sendKey()
        phone.pass(4000)
        val messages = ViewModelProvider(phone.top as ComponentActivity)[ChatMainViewModel::class.java].messages.value!!
        assertEquals(listOf(ChatItemType.USER_MESSAGE, ChatItemType.AI_MESSAGE, ChatItemType.QIMENDUNJIA_PAN), messages.map { it.itemType })
        assertTrue(messages[1].content.contains("今年换工作好吗") && messages[2].panData != null)
    }

    /** The keyboard's Send key of the question field. */
    private fun sendKey() {
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        phone.roots().flatMap(::views).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstNotNullOf { it.config.getOrNull(SemanticsActions.OnImeAction) }.action!!()
        phone.settle()
    }
}
