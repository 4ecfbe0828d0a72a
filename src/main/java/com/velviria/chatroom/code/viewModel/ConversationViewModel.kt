/*
 * Feeds the conversation list from an IM conversation manager that this model creates and owns.
 * onLoadData loads the conversations and passes them to the list's success callback, first calling
 * the empty-list callback when none come back. loadConversations works apart from that path: it
 * registers a change observer that reloads the list and hands each fresh list to its caller.
 * onCleared releases the manager and drops the held activity.
 */
package com.velviria.chatroom.code.viewModel

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.v2.V2TIMConversation
import com.velviria.chatroom.tim.code.TIMConversationManager
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/**
 * 会话列表ViewModel：IM 的会话，最新的在前；会话有变化时重新加载
 */
class ConversationViewModel : BaseFastViewModel() {
    private val conversationManager = TIMConversationManager()
    private var activity: FragmentActivity? = null
    private var emptyListCallback: (() -> Unit)? = null

    fun bindActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun getConversationManager() = conversationManager

    /** Runs when the list comes back empty, before it shows so. */
    fun setEmptyListCallback(callback: () -> Unit) {
        emptyListCallback = callback
    }

    /** [callback] gets the conversations again each time one of them changes. */
    fun loadConversations(activity: FragmentActivity?, callback: (List<V2TIMConversation>) -> Unit) {
        bindActivity(activity)
        conversationManager.observeChanges {
            conversationManager.loadConversations(callback)
        }
    }

    /**
     * currentPage is not used, so every load asks the manager for the whole conversation list.
     */
    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        conversationManager.loadConversations { list ->
            if (list.isEmpty()) emptyListCallback?.invoke()
            onLoadSuccess(list)
        }
    }

    fun reload() = refresh()

    override fun onCleared() {
        conversationManager.release()
        activity = null
        // Clears this model's own state before the base class's cleanup runs.
        super.onCleared()
    }
}
