/*
 * Both history pages and incoming IM messages write into one list, `messages`, which is kept
 * oldest first, and after each change a copy of it is published through LiveData. The IM listener
 * is registered in the constructor and stays registered until release. Call setUserId before
 * loadMessages or any send: the receive filter, the history request and every send use that id.
 * `publish` uses `setValue`, which LiveData allows only on the main thread, so the IM callbacks
 * that reach it must run there.
 */
package com.velviria.chatroom.tim.code

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.SpanUtils
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.velviria.chatroom.R
import com.velviria.chatroom.tim.code.convert.TIMChatModel

/**
 * The messages of the chat with one user: pages of its history, oldest first, and the messages of this chat that
 * IM hands to its listener (each once); sends text, pictures and voice to that user and adds each sent message.
 */
class TIMMsgManager {

    /**
     * Callbacks to the chat screen. onScrollToBottom runs after a message is appended at the end
     * of the list. onConsultInfoRequired runs when a received custom message's action is in
     * CONSULT_ACTIONS.
     */
    interface MsgManagerListener {
        fun onScrollToBottom()

        fun onConsultInfoRequired()
    }

    /**
     * The peer of this chat. It filters received messages and is the target of history loads and
     * sends.
     */
    private var userId = ""
    private var listener: MsgManagerListener? = null
    /**
     * Oldest first. History pages are inserted at index 0; received and sent messages are appended
     * at the end.
     */
    private val messages = ArrayList<TIMChatModel>()
    /**
     * Gets a fresh copy of `messages` on each publish, so observers never hold the list this class
     * keeps changing.
     */
    private val messageList = MutableLiveData<List<TIMChatModel>>(emptyList())

    private val imListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            // Drops messages from other chats and any msgID already held, such as one that send's
            // onSuccess already added.
            if (msg.userID != userId || messages.any { it.message.msgID == msg.msgID }) return
            val model = TIMChatModel(msg)
            messages.add(model)
            publish()
            // Only the peer's messages mark the chat read, and that call marks the whole
            // one-to-one conversation with msg.userID.
            if (!msg.isSelf) markMessageRead(msg)
            // a service or evaluation message changes what the teacher's card shows
            if (model.customModel?.action in CONSULT_ACTIONS) listener?.onConsultInfoRequired()
            listener?.onScrollToBottom()
        }
    }

    init {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(imListener)
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setListener(listener: MsgManagerListener?) {
        this.listener = listener
    }

    fun getMessageList(): LiveData<List<TIMChatModel>> = messageList

    /**
     * Loads the page before the oldest message shown ([refresh]: the newest page, in place of the list).
     * [callback] gets whether messages came and whether the history is at its start.
     */
    fun loadMessages(refresh: Boolean = false, callback: (success: Boolean, isFinish: Boolean) -> Unit) {
        // A refresh passes null, so the newest page comes back. Otherwise the oldest message shown
        // is the anchor, and the page holds messages older than it.
        val oldest = if (refresh) null else messages.firstOrNull()?.message
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, PAGE_SIZE, oldest,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(page: List<V2TIMMessage>) {
                    // The list is cleared only on success, so a failed refresh keeps the old list.
                    if (refresh) messages.clear()
                    // The page is reversed before it goes in at index 0, which keeps the list
                    // oldest first when the page arrives newest first.
                    messages.addAll(0, page.reversed().map { TIMChatModel(it) })
                    publish()
                    if (page.isNotEmpty()) markMessageRead(page.first())
                    // isFinish is set when the page is shorter than PAGE_SIZE. For example, 7 of
                    // 20 means no older messages remain, while a full page of 20 reports false
                    // even if nothing older exists.
                    callback(page.isNotEmpty(), page.size < PAGE_SIZE)
                }

                override fun onError(code: Int, desc: String?) {
                    // A failure also reports finished, so the caller stops asking for older pages.
                    callback(false, true)
                }
            })
    }

    fun sendText(text: String, callback: (Boolean) -> Unit) {
        send(V2TIMManager.getMessageManager().createTextMessage(text), callback)
    }

    fun sendImage(path: String, callback: (Boolean) -> Unit) {
        send(V2TIMManager.getMessageManager().createImageMessage(path), callback)
    }

    /** [duration] in seconds. */
    fun sendSound(path: String, duration: Int, callback: (Boolean) -> Unit) {
        send(V2TIMManager.getMessageManager().createSoundMessage(path, duration), callback)
    }

    private fun send(message: V2TIMMessage, callback: (Boolean) -> Unit) {
        // Sends a one-to-one message to userId with no group id, default priority, not limited to
        // online users, and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, userId, null,
            com.tencent.imsdk.v2.V2TIMMessageManager.V2TIM_PRIORITY_DEFAULT, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(t: V2TIMMessage) {
                    // The msgID check keeps a message the receive listener already added from
                    // appearing twice. The callback still reports success either way.
                    if (messages.none { it.message.msgID == t.msgID }) {
                        messages.add(TIMChatModel(t))
                        publish()
                        listener?.onScrollToBottom()
                    }
                    callback(true)
                }

                override fun onError(code: Int, desc: String?) {
                    callback(false)
                }
            })
    }

    /**
     * Marks the whole one-to-one conversation with message.userID as read, not only this message.
     */
    fun markMessageRead(message: V2TIMMessage) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(message.userID, null)
    }

    /**
     * Unregisters the listener added in init. After this, incoming messages no longer reach the
     * list or the screen.
     */
    fun release() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(imListener)
        listener = null
    }

    private fun publish() {
        messageList.value = ArrayList(messages)
    }

    companion object {
        /**
         * A page shorter than this value is how loadMessages detects the start of the history.
         */
        private const val PAGE_SIZE = 20
        /**
         * Compared with the action that TIMChatModel reads from a custom message's payload.
         */
        private val CONSULT_ACTIONS = setOf("order_service_begin", "order_service_end", "complete_evaluation")

        /** The line the conversation list shows for a message. */
        fun getMessageSummary(message: V2TIMMessage): String? = when (message.elemType) {
            // Null when the message has no text element. Any type not listed below also gives
            // null.
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> message.textElem?.text
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> SpanUtils.getStringRes(R.string.chat_summary_image)
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> SpanUtils.getStringRes(R.string.chat_summary_voice)
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> SpanUtils.getStringRes(R.string.chat_summary_service)
            else -> null
        }
    }
}
