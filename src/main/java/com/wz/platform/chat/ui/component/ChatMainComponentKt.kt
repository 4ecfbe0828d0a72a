package com.wz.platform.chat.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.wz.platform.chat.bean.ChatItemType
import com.wz.platform.chat.bean.ChatMessageItem
import com.wz.platform.chat.vm.ChatMainViewModel

/**
 * Renders one chat list item, picking layout by itemType. onRetry and onTimeChoose default to
 * no-ops, so callers that ignore them get inert buttons.
 */
@Composable
private fun ChatMessage(
    item: ChatMessageItem,
    viewModel: ChatMainViewModel,
    onRetry: () -> Unit = {},
    onTimeChoose: (String) -> Unit = {},
) {
    when (item.itemType) {
        ChatItemType.USER_MESSAGE -> {
            // The outer Box fills the row width, so the inner align(CenterEnd) pins user bubbles
            // to the right edge. The other item types use CenterStart and sit on the left.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                    TextBubble(item.content)
                }
            }
        }
        ChatItemType.AI_MESSAGE -> {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Box(modifier = Modifier.align(Alignment.CenterStart)) {
                    // The time text is looked up from the view model by messageId, not read from
                    // the item.
                    AITextAnswerCard(
                        text = item.content,
                        isNew = item.isNew,
                        isError = item.isErrorMsg,
                        recommendQuestions = item.recommendQuestions,
                        time = viewModel.getMsgTimeText(item.messageId),
                        onRetry = onRetry,
                        clearNewItem = { viewModel.clearNewFlag(item.messageId) },
                        onRecommendQClick = { question, identifier ->
                            viewModel.sendQuestion(question, identifier)
                        },
                        deleteMsgByLocalId = {
                            item.timEventId?.let {
                                // When timEventId is null, nothing is deleted and no error is
                                // raised.
                                viewModel.deleteMsg(it.toLong())
                            }
                        },
                        openEditDialog = {
                            viewModel.openEditDialog(item)
                        }
                    )
                }
            }
        }
        ChatItemType.AI_LOADING_MESSAGE -> {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Box(modifier = Modifier.align(Alignment.CenterStart)) {
                    LoadingCard(item.content)
                }
            }
        }

        ChatItemType.QIMENDUNJIA_PAN -> {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Box(modifier = Modifier.align(Alignment.CenterStart)) {
                    val extent = item.extent
                    val pan = item.panData
                    // A time picked on this card is passed unchanged to onTimeChoose.
                    BZExtentData(extent, pan) { time ->
                        onTimeChoose(time)
                    }
                }
            }
        }
    }
}
