package com.velviria.chatroom.code.ui.chat

import android.view.View
import android.content.Intent
import android.view.WindowManagerGlobal
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.velviria.bountycommunity.bean.BaseTeaInfo
import com.velviria.chatroom.code.ui.pay.RewardYuanBaoActivity
import stub.server.BountyCalls
import com.velviria.bountycommunity.utils.AuthHeaderUtils
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.list.ConversationListActivity
import com.velviria.chatroom.tim.code.TIMMsgManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageManager
import com.tencent.imsdk.v2.V2TIMSendCallback
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.server.LocalServer
import user.UserSession
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {
    private val phone = Phone()

    @Before
    fun setUp() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/chatroom/teachers").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("""{"user_id":"t-chat","name":"王老师","avatar":"","service_number":12,"service_duration":"30分钟",
                    "evaluate_number":5,"status":"online","free_chat_number":"-1","services":[]}""".toByteArray())
            }
            responseCode
        }
        UserSession.getInstance().saveUserSession(phone.app, """{"access_token":"u-chat","user_id":"u-chat"}""", null)
        AuthHeaderUtils.syncAccessTokenHeaders()
    }

    @After
    fun tearDown() {
        phone.stack.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        phone.roots().forEach { runCatching { WindowManagerGlobal.getInstance().removeView(it, true) } }
        UserSession.getInstance().clear()
        AuthHeaderUtils.syncAccessTokenHeaders()
    }

    private fun send(text: String) {
        phone.top!!.findViewById<EditText>(R.id.et_content).setText(text)
        phone.top!!.findViewById<View>(R.id.tv_send).performClick()
        phone.pass(600)
    }

    private fun messages() = phone.top!!.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount

    /**
     * Opened as the community opens a chat with a teacher: the teacher's card shows; a blank message is refused and
     * not sent; a typed one goes through IM and shows in the list, the newest last.
     */
    @Test
    fun aTypedMessageIsSentAndShowsInTheListABlankOneIsNot() {
        // as CommunityIntentHelper.goChatWithUser opens it (route /chatroom/chat)
        phone.launch(Intent(phone.app, ChatActivity::class.java).putExtra("CONSULT_UID", "t-chat"))
        phone.pass(2000)
        assertTrue(phone.top is ChatActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("王老师", "12")))

        send("   ")
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals(0, messages())

        send("请问今年事业如何？")
        send("想换工作")
        assertEquals(2, messages())
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.indexOf("请问今年事业如何？") in 0 until texts.indexOf("想换工作"))
    }

    /** The message list (`/chatroom/message_list`, CommunityIntentHelper.goChatMessageList): each chat with its last message, the latest chat first. */
    @Test
    fun theConversationListShowsEachChatsLastMessageTheLatestFirst() {
        TIMMsgManager().apply { setUserId("t-first") }.sendText("早上好") {}
        TIMMsgManager().apply { setUserId("t-second") }.sendText("晚上好") {}
        phone.launch(Intent(phone.app, ConversationListActivity::class.java))
        phone.pass(1500)
        assertTrue(phone.top is ConversationListActivity)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("t-first", "早上好", "t-second", "晚上好")))
        assertTrue(texts.toString(), texts.indexOf("t-second") < texts.indexOf("t-first"))
    }

    /** The reward page (`/chatroom/reward_teacher`, as the chat's reward button opens it): the first amount is chosen; paid with 元宝. */
    @Test
    fun aTeacherIsRewardedWithTheChosenAmountOfYuanBao() {
        BountyCalls.setCoins("u-chat", 10.0)
        // as CommunityIntentHelper.rewardTeacher opens it (route /chatroom/reward_teacher)
        val teacher = BaseTeaInfo().apply { userId = "t-chat"; name = "王老师" }
        phone.launch(Intent(phone.app, RewardYuanBaoActivity::class.java).putExtra("TEACHER_RESULT", teacher))
        phone.pass(1500)
        assertTrue(phone.top is RewardYuanBaoActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("王老师", "6", "188")))
        phone.top!!.findViewById<View>(R.id.vRewardTeaBtn).performClick()
        phone.pass(2000)
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast())
        assertTrue(phone.top !is RewardYuanBaoActivity)
    }

    /** Opened without a teacher (a route or link with no CONSULT_UID): the page closes at once, without a crash. */
    @Test
    fun aChatOpenedWithoutATeacherCloses() {
        phone.launch(Intent(phone.app, ChatActivity::class.java))
        phone.pass(1000)
        assertTrue(phone.stack.isEmpty())
    }

    /** A prompt to comment on a bounty question (IM's custom ask_comment_prompt message) shows in the chat, a short one too. */
    @Test
    fun aShortQuestionPromptShowsInTheChat() {
        // in a chat of its own: IM keeps a process's chats, and the typed-message case counts t-chat's
        val prompt = """{"action":"ask_comment_prompt","data":{"text":"去看看","ask_id":"1"}}"""
        V2TIMManager.getMessageManager().run {
            sendMessage(createCustomMessage(prompt.toByteArray()), "t-prompt", null, V2TIMMessageManager.V2TIM_PRIORITY_DEFAULT, false, null,
                object : V2TIMSendCallback<V2TIMMessage> {
                    override fun onProgress(progress: Int) {}
                    override fun onSuccess(message: V2TIMMessage) {}
                    override fun onError(code: Int, desc: String?) {}
                })
        }
        phone.launch(Intent(phone.app, ChatActivity::class.java).putExtra("CONSULT_UID", "t-prompt"))
        phone.pass(2000)
        assertTrue(phone.top is ChatActivity)
        assertTrue(phone.texts().toString(), "去看看" in phone.texts())
    }
}
