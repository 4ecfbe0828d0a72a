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
        // The 奇门遁甲 card leaves 排盘中… for the hour chart's 局数 and the day stem's palace (天时 地利 人和 神助).
        val juShu = messages[2].panData!!.juShu.orEmpty()
        assertTrue(juShu, Regex("[阳阴]遁[一二三四五六七八九]局").matches(juShu))
        // The list lays out the new card in the frame's drawing, which the phone's pass leaves out: a layout stands in.
        phone.roots().flatMap(::views).filter { it is RootForTest }.forEach { it.requestLayout() }
        phone.pass(100)
        val shown = phone.texts()
        assertTrue(shown.toString(), "局数：$juShu【命宫】" in shown && "天时" in shown && "排盘中…" !in shown)
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The keyboard's Send key of the question field. */
    private fun sendKey() {
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        phone.roots().flatMap(::views).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstNotNullOf { it.config.getOrNull(SemanticsActions.OnImeAction) }.action!!()
        phone.settle()
    }
}
