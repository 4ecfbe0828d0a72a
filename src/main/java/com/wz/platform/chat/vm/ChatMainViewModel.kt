package com.wz.platform.chat.vm

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.archive.ContactArchiveManager
import app.chat.navigation.MarkdownFormatter
import app.util.ToastUtils
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.chat.R
import com.wz.platform.chat.bean.ChatAskResultBean
import com.wz.platform.chat.bean.ChatItemType
import com.wz.platform.chat.bean.ChatMessageItem
import com.wz.platform.chat.bean.QimendunjiaPanBean
import com.wz.platform.chat.repository.ChatRepository
import com.wz.platform.chat.ui.dialog.ArchiveListSelectDialog
import com.wz.platform.chat.ui.dialog.HotQuestionDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import oms.mmc.fast.vm.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The AI consult session: the message list (history pages, the question sent, a loading item
 * while the answer is polled, the answer), the remaining count, the archive the question is about,
 * and the signals the screen observes.
 */
class ChatMainViewModel : BaseViewModel() {

    val messages = MutableLiveData<MutableList<ChatMessageItem>>(mutableListOf())
    val currentArchive = MutableLiveData<ContactArchive?>()
    val titleData = MutableLiveData<String?>()
    val loadingFlag = MutableLiveData(false)
    val pollingFlag = MutableLiveData(false)
    val lastChangeTime = MutableLiveData(0L)
    val lastSendTime = MutableLiveData(0L)
    private val surplusCount = MutableLiveData(0)
    private val lastRefreshTime = MutableLiveData(0L)

    private var consultantType = ""
    private var chatName = ""
    private var nextPage = 1
    private var hasMore = true
    private val sendTimes = HashMap<String, Long>()
    private var pollingJob: Job? = null
    private var pending: PendingPollingInfo? = null
    private var pendingAction: (() -> Unit)? = null

    fun getSurplusCount(): LiveData<Int> = surplusCount

    /** Set to the current time when the charge dialog should open (no chats left). */
    fun getLastRefreshTime(): LiveData<Long> = lastRefreshTime

    fun setChatSession(type: String, name: String) {
        consultantType = type
        chatName = name
    }

    fun getChatName(): String = chatName

    fun isQimendunjia(): Boolean = consultantType == "qimendunjia"

    /** The ziwei and bazi consultants read the chosen archive's birth data; qimendunjia reads the time. */
    fun isGeneralChat(): Boolean = !isQimendunjia()

    fun initData() {
        if (isGeneralChat()) currentArchive.value = ContactArchiveManager.instance.selectedArchive
        refreshCounts()
        nextPage = 1
        hasMore = true
        messages.value = mutableListOf()
        loadMore()
    }

    /** Loads the next older page of the history in front of the list. */
    fun loadMore() {
        if (!hasMore || loadingFlag.value == true) return
        loadingFlag.value = true
        viewModelScope.launch {
            try {
                val history = ChatRepository.getChatHistory(consultantType, recordId(), nextPage)?.data
                val older = history?.list.orEmpty().sortedBy { it.time }
                    .map { MarkdownFormatter.toChatMessageItem(it, emptyList()) }
                older.forEach { sendTimes[it.messageId] = (it.messageData?.time ?: 0L) * 1000 }
                messages.value = (older + (messages.value ?: mutableListOf())).toMutableList()
                val pager = history?.pager
                hasMore = pager != null && pager.currentPage < pager.totalPage
                nextPage = (pager?.currentPage ?: nextPage) + 1
                if (nextPage == 2) lastChangeTime.value = System.currentTimeMillis()
            } finally {
                loadingFlag.value = false
            }
        }
    }

    fun sendMessage(content: String) = sendQuestion(content, "")

    fun sendQuestion(content: String, identifier: String) {
        if (pollingFlag.value == true) return
        if ((surplusCount.value ?: 0) <= 0) {
            lastRefreshTime.value = System.currentTimeMillis()
            return
        }
        val now = System.currentTimeMillis()
        val userItem = ChatMessageItem("user_$now", ChatItemType.USER_MESSAGE, content)
        sendTimes[userItem.messageId] = now
        addMessageOf(userItem)
        val loadingId = "loading_$now"
        addMessageOf(createLoadingItemOf(loadingId))
        lastSendTime.value = now
        pollingFlag.value = true
        pollingJob = viewModelScope.launch {
            val response = ChatRepository.userAskQuestion(consultantType, content, identifier)
            val requestId = response?.data?.requestId ?: 0
            if (!isSuccessCodeOf(response?.code) || requestId == 0) {
                removeMessageOf(loadingId)
                pollingFlag.value = false
                showToastOf(R.string.chat_session_request_failed)
                return@launch
            }
            pending = PendingPollingInfo(requestId.toString(), loadingId)
            startPolling(requestId.toString(), loadingId)
            pending = null
            refreshCounts()
        }
    }

    fun startNewTopic() {
        viewModelScope.launch {
            val response = ChatRepository.startNewDialog()
            if (isSuccessCodeOf(response?.code)) {
                messages.value = mutableListOf()
                nextPage = 1
                hasMore = true
            } else {
                showToastOf(R.string.chat_session_request_failed)
            }
        }
    }

    fun openHotQuestions() {
        val context = context ?: return
        HotQuestionDialog.show(context) { question, identifier -> sendQuestion(question, identifier) }
    }

    fun openArchiveList() {
        val context = context ?: return
        ArchiveListSelectDialog.show(context, currentArchive.value?.recordId ?: "", { openArchivePicker() }) {
            ContactArchiveManager.instance.setSelectedArchive(it)
            currentArchive.value = it
            viewModelScope.launch { ChatRepository.uploadCurrentRecord(it.recordId ?: "") }
        }
    }

    /** With no archive yet, the list offers adding one. */
    fun openArchivePicker() {
        val context = context ?: return
        ArchiveListSelectDialog.show(context, "", {}) {
            ContactArchiveManager.instance.setSelectedArchive(it)
            currentArchive.value = it
            viewModelScope.launch { ChatRepository.uploadCurrentRecord(it.recordId ?: "") }
        }
    }

    /** Copies an answer's text. */
    fun openEditDialog(item: ChatMessageItem) {
        val context = context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", item.content))
    }

    fun deleteMsg(timEventId: Long) {
        viewModelScope.launch {
            val response = ChatRepository.deleteMessage(timEventId, recordId())
            if (isSuccessCodeOf(response?.code) && response?.data?.status == true) {
                messages.value = messages.value.orEmpty().filter { it.timEventId != timEventId }.toMutableList()
            } else {
                showToastOf(R.string.chat_delete_single_failed)
            }
        }
    }

    fun clearNewFlag(messageId: String) {
        val list = messages.value ?: return
        val index = list.indexOfFirst { it.messageId == messageId && it.isNew }
        if (index >= 0) list[index] = list[index].copy(isNew = false)
    }

    fun getMsgTimeText(messageId: String): String {
        val time = sendTimes[messageId] ?: return ""
        return SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(time))
    }

    /** Reads the remaining count (the first call for a device sets up its config), and picks up a question left unanswered. */
    fun refreshCounts() {
        viewModelScope.launch {
            val config = ChatRepository.getUserConfig()?.data ?: ChatRepository.initUserConfig("app")?.data
            config?.let { surplusCount.value = it.surplusNumber }
        }
        val info = pending
        if (pollingJob?.isActive != true && info != null) {
            pendingAction = { pending = null }
            pollingJob = viewModelScope.launch { recoverPendingPolling(info.requestId, info.loadingMessageId) }
        }
    }

    fun reloadCounts() = refreshCounts()

    /** Leaving the screen stops the polling; the question asked is kept and its answer fetched on return. */
    fun savePendingAndReset() {
        val info = pending ?: return
        pollingJob?.cancel()
        pollingJob = null
        removeMessageOf(info.loadingMessageId)
    }

    fun saveAndResetPolling() {
        pollingJob?.cancel()
        pollingJob = null
        pending = null
        pollingFlag.value = false
    }

    internal fun showToastOf(resId: Int) = ToastUtils.showResource(resId)

    internal fun isSuccessCodeOf(code: String?): Boolean = code == "200"

    internal fun buildAnswerItemOf(data: ChatAskResultBean, loadingMsgId: String): ChatMessageItem? {
        val content = data.content ?: return null
        val item = MarkdownFormatter.toChatMessageItem(content, data.recommendQuestions.orEmpty())
        return item.copy(messageId = if (content.timEventId != 0L) item.messageId else "answer_$loadingMsgId", itemType = ChatItemType.AI_MESSAGE, isNew = true, extent = data.extent)
    }

    internal fun buildDedupKeyOf(item: ChatMessageItem): String? =
        item.requestId?.takeIf { it.isNotEmpty() } ?: item.timEventId?.takeIf { it != 0L }?.toString()

    /** Replaces the loading item by the answer, and adds the qimendunjia chart card when the answer has one. */
    internal fun applyAiAnswerOf(loadingMsgId: String, data: ChatAskResultBean) {
        val answer = buildAnswerItemOf(data, loadingMsgId)
        val list = messages.value.orEmpty().toMutableList()
        val index = list.indexOfFirst { it.messageId == loadingMsgId }
        if (answer != null) {
            sendTimes[answer.messageId] = System.currentTimeMillis()
            if (index >= 0) list[index] = answer else list.add(answer)
        } else if (index >= 0) {
            list.removeAt(index)
        }
        val extent = data.extent
        val time = extent?.time
        if (extent != null && extent.isShowQimendunjiaPan == 1 && !time.isNullOrEmpty()) {
            val panId = "pan_$loadingMsgId"
            list.add(ChatMessageItem(panId, ChatItemType.QIMENDUNJIA_PAN, "", extent = extent))
            viewModelScope.launch { fetchAndUpdatePanData(time, panId) }
        }
        messages.value = list
        lastChangeTime.value = System.currentTimeMillis()
    }

    internal fun removeMessageOf(messageId: String) {
        messages.value = messages.value.orEmpty().filter { it.messageId != messageId }.toMutableList()
    }

    internal fun addMessageOf(item: ChatMessageItem) {
        messages.value = (messages.value.orEmpty() + item).toMutableList()
    }

    internal fun createLoadingItemOf(messageId: String): ChatMessageItem =
        ChatMessageItem(messageId, ChatItemType.AI_LOADING_MESSAGE, context?.getString(R.string.chat_session_loading) ?: "")

    internal fun runPendingActionOf() {
        pendingAction?.invoke()
        pendingAction = null
    }

    internal fun updatePanDataOf(panMessageId: String, panData: QimendunjiaPanBean) {
        messages.value = messages.value.orEmpty()
            .map { if (it.messageId == panMessageId) it.copy(panData = panData) else it }.toMutableList()
        lastChangeTime.value = System.currentTimeMillis()
    }

    private fun recordId(): String = if (isGeneralChat()) currentArchive.value?.recordId ?: "" else ""
}
