package com.wz.platform.chat.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.ext.withContent
import com.wz.platform.chat.R
import com.wz.platform.chat.bean.RecommendQuestion
import com.wz.platform.chat.vm.ChatMainViewModel
import app.util.ToastUtils

@Composable
private fun renderLoadingCard(s: String) {
    ChatLoadingCard(s)
}

@Composable
private fun renderTextBubble(content: String) {
    ChatTextBubble(content)
}

@Composable
private fun renderMainContent(
    fullContent: String,
    isLoading: Boolean,
    isFinished: Boolean,
    list: List<Any>,
    messageTime: Long,
    onCopyClick: () -> Unit,
    onRefreshClick: () -> Unit,
    onQuestionClick: (String, String) -> Unit,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
) {
    ChatMsgItemLeft(
        fullContent, isLoading, isFinished, list, messageTime,
        onCopyClick, onRefreshClick, onQuestionClick, onLikeClick, onDislikeClick,
    )
}

private fun readStateValue(state: State<String>): String {
    return state.value
}

private fun writeInputContent(state: MutableState<String>, s: String) {
    state.value = s
}

private fun readInputContent(state: MutableState<String>): String {
    return state.value
}

private fun resetChatSession(viewModel: ChatMainViewModel) {
    viewModel.startNewTopic()
}

private fun refreshChatSession(viewModel: ChatMainViewModel) {
    viewModel.openHotQuestions()
}

private fun sendRecommendQuestion(onSelect: (String, String) -> Unit, question: RecommendQuestion) {
    // A null content or identifier is passed on as an empty string, so onSelect never receives
    // null.
    val content: String = question.content ?: ""
    val identifier: String = question.identifier ?: ""
    onSelect(content, identifier)
}

@Composable
private fun ChatLoadingCard(s: String = stringResource(R.string.chat_session_loading)) {
    Box(
        modifier = Modifier.background(Color(0xFFFFFFFF), RoundedCornerShape(0.dp, 15.dp, 15.dp, 15.dp)).padding(15.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color(0xFF6C5CE7), strokeWidth = 2.dp)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = s, color = Color(0xFF333333), fontSize = 15.sp)
        }
    }
}

@Composable
private fun ChatTextBubble(s: String) {
    Box(
        modifier = Modifier.background(Color(0xFF6C5CE7), RoundedCornerShape(15.dp, 0.dp, 15.dp, 15.dp)).withContent(s).padding(15.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(text = s, color = Color(0xFFFFFFFF), fontSize = 15.sp)
    }
}

/**
 * The keyboard action scope is ignored, and sendInvoke runs on every keyboard action.
 */
private fun onKeyboardSend(sendInvoke: () -> Unit, keyboardActions: KeyboardActionScope) {
    sendInvoke()
}

private fun sendInputContent(viewModel: ChatMainViewModel, inputContent: MutableState<String>) {
    val thisCollection: CharSequence = readInputContent(inputContent)
    // Empty or whitespace-only input is dropped without any toast.
    if (thisCollection.isBlank()) {
        return
    }
    // The length check runs after the blank check, so a blank input never shows the toast. Since
    // it uses >=, a 500-character message is rejected and 499 is the longest that gets sent. On
    // rejection the input is left as typed.
    if (readInputContent(inputContent).length >= 500) {
        ToastUtils.showResource(R.string.chat_session_msg_input_too_long)
        return
    }
    viewModel.sendMessage(readInputContent(inputContent))
    // The input is cleared only after sendMessage is called, so a rejected message stays in the
    // field for editing.
    writeInputContent(inputContent, "")
}

private fun runAction(action: () -> Unit) {
    action()
}
