package com.velviria.chatroom.tim.code

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/** The signed-in user's conversations: pages of the list (the latest first), changes, deletes, drafts, unread counts. */
class TIMConversationManager {
    private var changeListener: V2TIMConversationListener? = null

    /** Loads the conversation list from its start; [callback] gets the conversations. */
    fun loadConversations(callback: (List<V2TIMConversation>) -> Unit) {
        V2TIMManager.getConversationManager().getConversationList(0, PAGE_SIZE,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(t: V2TIMConversationResult) = callback(t.conversationList)

                override fun onError(code: Int, desc: String?) = callback(emptyList())
            })
    }

    /** [onChanged] runs when a conversation changes (a message, a draft, an unread count). */
    fun observeChanges(onChanged: () -> Unit) {
        release()
        changeListener = object : V2TIMConversationListener() {
            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) = onChanged()
        }.also { V2TIMManager.getConversationManager().addConversationListener(it) }
    }

    fun deleteConversation(conversationID: String) {
        V2TIMManager.getConversationManager().deleteConversation(conversationID, null)
    }

    fun release() {
        changeListener?.let { V2TIMManager.getConversationManager().removeConversationListener(it) }
        changeListener = null
    }

    companion object {
        private const val PAGE_SIZE = 100

        /** [block] gets the draft of the chat with [userId], when it has one. */
        fun observeDraft(userId: String, block: (String) -> Unit) {
            V2TIMManager.getConversationManager().getConversation(conversationId(userId),
                object : V2TIMValueCallback<V2TIMConversation> {
                    override fun onSuccess(t: V2TIMConversation) {
                        t.draftText?.let(block)
                    }

                    override fun onError(code: Int, desc: String?) {
                    }
                })
        }

        /** Keeps [draft] as the chat's draft (an empty one clears it). */
        fun saveDraft(userId: String, draft: String) {
            V2TIMManager.getConversationManager().setConversationDraft(conversationId(userId), draft, null)
        }

        fun clearUnreadCount(conversationID: String) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationID.removePrefix("c2c_"), null as V2TIMCallback?)
        }

        private fun conversationId(userId: String) = "c2c_$userId"
    }
}
