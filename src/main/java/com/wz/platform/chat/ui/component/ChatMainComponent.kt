/*
 * Builds the chat screen in Compose: a title bar with a remaining-count pill, an archive banner, a
 * pull-to-refresh message list, message bubbles, a Qimendunjia chart card and the bottom input
 * bar. Every piece reads ChatMainViewModel LiveData through observeAsState and sends user actions
 * back as view model calls, so the view model owns the chat data. This code keeps only UI state:
 * the input text, the typewriter progress and the auto-scroll flag. Messages flow from
 * viewModel.messages into a LazyColumn keyed by messageId, and ChatMessage picks a layout for each
 * itemType. Scrolling follows three triggers: the list size, lastChangeTime and lastSendTime. An
 * auto-scroll flag gates them, and the user's own scrolling turns that flag off.
 */
package com.wz.platform.chat.ui.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.chat.navigation.MarkdownFormatter
import app.resource.SpanUtils
import app.util.ToastUtils
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.lt.compose_views.refresh_layout.VerticalRefreshableLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.withContent
import com.wz.platform.chat.R
import com.wz.platform.chat.bean.ChatItemType
import com.wz.platform.chat.bean.ChatMessageItem
import com.wz.platform.chat.bean.QimendunjiaExtent
import com.wz.platform.chat.bean.QimendunjiaGongInfo
import com.wz.platform.chat.bean.QimendunjiaPanBean
import com.wz.platform.chat.bean.RecommendQuestion
import com.wz.platform.chat.vm.ChatMainViewModel
import compose.shape.ColorContent
import compose.shape.InputTextField
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import oms.mmc.compose.fast.components.EmptyView
import oms.mmc.compose.fast.components.LoadingView
import oms.mmc.compose.fast.ext.click
import topbar.TopBar

/**
 * Title bar with a back callback, overlaid with a pill that shows the count from getSurplusCount;
 * tapping the pill calls onClickRecharge.
 */
@Composable
fun ChatTitleBar(
    title: String,
    viewModel: ChatMainViewModel,
    onTopBarAction: (() -> Unit)? = null,
    onClickRecharge: () -> Unit = {}
) {
    // The Box stacks its children, so the pill aligned BottomEnd is drawn over the top bar's area
    // instead of below it.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        TopBar(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            backgroundColor = SpanUtils.getColorRes(R.color.oms_mmc_transparent),
            backCallback = onTopBarAction,
        )
        // The count reads 0 until the LiveData delivers its first value.
        val surplusCount by viewModel.getSurplusCount().observeAsState(0)
        // Recharge button pinned to the bottom-right corner of the title bar
        val rightBottomButtonModifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = 13.dp, bottom = 15.dp)
            .background(Color.White, RoundedCornerShape(16.dp))
            .clickable { onClickRecharge() }
            .padding(horizontal = 11.dp, vertical = 5.dp)

        // Modifier order matters here. The first padding is an outer margin from the bar's corner,
        // the white rounded background and the click area come next, and the last padding sits
        // inside the pill. Taps on the inner padding count, taps on the margin do not.
        Row(
            modifier = rightBottomButtonModifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "剩余：${surplusCount}次",
                color = Color(0xFF000000),
                fontSize = 12.sp
            )
            Image(
                painter = painterResource(id = R.drawable.ai_chat_page_right_charge_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(14.dp)
            )
        }
    }
}

// Left-hand message item, with its typewriter reveal, copy action and recommended questions.
@Composable
private fun ChatMsgItemLeft(
    fullContent: String,
    typewriter: Boolean = false,
    hideActions: Boolean = false,
    recommendations: List<RecommendQuestion>? = null,
    startTime: Long = 0L,
    onTypewriterTick: () -> Unit = {},
    onTypewriterDone: () -> Unit = {},
    onRecommend: (question: String, inquiryUuid: String) -> Unit = { _, _ -> },
    onMessageClick: () -> Unit = {},
    onCopy: () -> Unit = {},
) {
    // Resume the reveal where it would be by now, one character per 20 ms since startTime
    val initialCount = when {
        // Example: a startTime 1,000 ms in the past gives 1000 / 20 = 50 characters already
        // visible. A 30-character message is capped at 30 and counts as finished at once.
        typewriter && startTime > 0L ->
            ((System.currentTimeMillis() - startTime) / 20).toInt().coerceAtMost(fullContent.length)
        // A typewriter message with no start time begins empty; a message without typewriter shows
        // its full text at once.
        typewriter -> 0
        else -> fullContent.length
    }
    // Keyed on fullContent. When the string changes, the count is created again from initialCount
    // rather than carrying over the old progress.
    var visibleCharCount by remember(fullContent) { mutableIntStateOf(initialCount) }
    val displayText = fullContent.take(visibleCharCount)
    // Empty content gives 0 >= 0, so it counts as finished immediately.
    val isFinished = visibleCharCount >= fullContent.length

    if (typewriter) {
        if (isFinished) {
            // The text is already complete at first composition (elapsed time covered it, or it is
            // empty). Done is reported once per fullContent, with no ticks.
            LaunchedEffect(fullContent) { onTypewriterDone() }
        } else {
            // Keyed on fullContent, so a new string cancels the running loop and starts another
            // one from the recreated count.
            LaunchedEffect(fullContent) {
                while (visibleCharCount < fullContent.length) {
                    delay(20)
                    // Adds one character every 20 ms and calls onTypewriterTick after each step,
                    // so the caller can react as the text grows.
                    visibleCharCount = visibleCharCount + 1
                    onTypewriterTick()
                }
                // Reached only when the loop runs to the end without being cancelled by a content
                // change or by leaving composition.
                onTypewriterDone()
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .background(
                    Color.White,
                    RoundedCornerShape(topEnd = 15.dp, bottomEnd = 15.dp, bottomStart = 15.dp)
                )
                .padding(15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the revealed prefix is passed to MarkdownFormatter on each step, so partly
            // revealed markup is formatted as it stands at that moment.
            Text(
                text = MarkdownFormatter.format(displayText),
                color = Color(0xFF333333),
                fontSize = 15.sp,
                lineHeight = 1.7.em
            )
        }

        // The copy icon and the recommendations wait until the reveal ends, and they never appear
        // when hideActions is set.
        if (isFinished && !hideActions) {
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.ai_chat_consult_msg_icon_copy),
                    contentDescription = "",
                    modifier = Modifier
                        .size(36.dp, 25.dp)
                        .clickable { onCopy() }
                )
            }

            // A null or empty list adds nothing. An item with null content shows as an empty chip.
            if (!recommendations.isNullOrEmpty()) {
                Column(
                    modifier = Modifier.padding(top = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    recommendations.forEach { item ->
                        ClickableChip(item.content ?: "") {
                            // Null content or a null identifier reaches onRecommend as an empty
                            // string; see sendRecommendQuestion.
                            sendRecommendQuestion(onRecommend, item)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders one chat item by type and connects its callbacks to the view model. onTimeChoose
 * receives the chart time from the Qimendunjia card.
 */
@Composable
internal fun ChatMessage(
    item: ChatMessageItem,
    viewModel: ChatMainViewModel,
    onRetry: () -> Unit = {},
    onTimeChoose: (String) -> Unit = {},
) {
    // User text sits at the end side; the other three item types sit at the start side.
    when (item.itemType) {
        ChatItemType.USER_MESSAGE -> {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                    ChatTextBubble(item.content)
                }
            }
        }
        ChatItemType.AI_MESSAGE -> {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Box(modifier = Modifier.align(Alignment.CenterStart)) {
                    // Typewriter is driven by item.isNew and no startTime is passed, so a new
                    // message reveals from its first character. When the reveal ends, the message
                    // id goes to clearNewFlag. Error messages hide the copy icon and the
                    // recommendations.
                    ChatMsgItemLeft(
                        fullContent = item.content,
                        typewriter = item.isNew,
                        hideActions = item.isErrorMsg,
                        recommendations = item.recommendQuestions,
                        onTypewriterTick = onRetry,
                        onTypewriterDone = { viewModel.clearNewFlag(item.messageId) },
                        onRecommend = { question, identifier ->
                            viewModel.sendQuestion(question, identifier)
                        },
                        onCopy = {
                            viewModel.openEditDialog(item)
                        }
                    )
                }
            }
        }
        ChatItemType.AI_LOADING_MESSAGE -> {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Box(modifier = Modifier.align(Alignment.CenterStart)) {
                    // The loading card shows the item's own content instead of the default loading
                    // string.
                    ChatLoadingCard(item.content)
                }
            }
        }

        ChatItemType.QIMENDUNJIA_PAN -> {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Box(modifier = Modifier.align(Alignment.CenterStart)) {
                    val extent = item.extent
                    val pan = item.panData
                    // Only a tap on the card header calls back, and an empty time never reaches
                    // onTimeChoose.
                    renderQimendunjiaCard(extent, pan) { time ->
                        onTimeChoose(time)
                    }
                }
            }
        }
    }
}

private fun noOpAction() = Unit

/**
 * Banner for the current contact archive, which the view model provides as LiveData.
 */
@Composable
private fun ChatArchiveBanner(
    viewModel: ChatMainViewModel,
) {
    // An example archive is treated as no archive. The banner then shows the add tip and opens the
    // picker instead of the list.
    val currentArchive: ContactArchive? = viewModel.currentArchive.observeAsState().value
        ?.takeIf { !it.isExample }
    // With an archive, the text is the name, two spaces, the gender string, one space and the
    // solar birth text. Without one, it is the add-tip resource.
    val bannerText = currentArchive?.let { archive ->
        val genderText = if (archive.isMale) {
            stringResource(R.string.chat_archive_gender_male)
        } else {
            stringResource(R.string.chat_archive_gender_female)
        }
        "${archive.name}  $genderText ${archive.getSolarBirthStr()}"
    } ?: stringResource(R.string.chat_archive_empty_add_tip)
    val bannerIcon = if (currentArchive != null) {
        R.drawable.ai_chat_consult_archive_change  // 有档案时显示"更换"图标
    } else {
        R.drawable.ai_chat_consult_archive_add      // 无档案时显示"添加"图标
    }
    // The click target is picked on each composition: the archive list when an archive is set, the
    // picker otherwise.
    val onClick: () -> Unit = if (currentArchive != null) {
        { viewModel.openArchiveList() }
    } else {
        { viewModel.openArchivePicker() }
    }
    // 外层：整个banner区域占满宽度
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFEBECFF))
        .padding(bottom = 8.dp),
      contentAlignment = Alignment.TopStart
    ) {
        // banner条本身：高度45dp，圆角背景加白色描边
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(Color(0xFFFFECF7), RoundedCornerShape(10.dp))
            .border(1.dp, Color.White, RoundedCornerShape(10.dp))
            .click(onClick),
          contentAlignment = Alignment.TopStart
        ) {
            Text(
              text = bannerText,
              modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 15.dp),
              color = Color(0xFF333333),
              fontSize = 15.sp
            )

            Image(
              painter = painterResource(bannerIcon),
              contentDescription = "",
              modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 15.dp)
                .size(15.dp)
            )

        }
    }
}

private fun noOpStringPair(first: String, second: String) = Unit

private fun noOpListener() = Unit

private fun noOpCallback() = Unit

private fun noOpHandler() = Unit

/**
 * Bottom area, top to bottom: an optional quick-label row, then the hot-question icon beside the
 * input box, then a small centred tips line.
 */
@Composable
fun ChatBottomLayout(viewModel: ChatMainViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        /*奇门遁甲：快捷按钮开始*/
        if (viewModel.isQimendunjia()) {
            // The quick-label row appears only when isQimendunjia() is true, followed by an 8 dp
            // gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .weight(1f)
                        .height(35.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The scroll state is held here so the fade overlay below can read
                    // canScrollForward.
                    val scrollState = rememberScrollState()
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .horizontalScroll(scrollState),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The new-topic label calls startNewTopic on the view model.
                        ThemeLabel(stringResource(R.string.chat_bottom_quick_new_topic)) {
                            resetChatSession(viewModel)
                        }
                    }
                    // Fade at the end edge while more labels can be scrolled into view
                    if (scrollState.canScrollForward) {
                        // A 60 dp gradient from transparent to a translucent light grey, drawn
                        // over the end of the labels.
                        Box(
                            Modifier
                                .align(Alignment.CenterEnd)
                                .height(25.dp)
                                .width(60.dp)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        listOf(
                                            Color.Transparent,
                                            Color(0xCCF5F5F5)
                                        )
                                    )
                                )
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        /*奇门遁甲：快捷按钮结束*/

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 46 dp icon calls openHotQuestions on the view model, and its size matches the
            // input box height.
            Image(
                painter = painterResource(id = R.drawable.ai_chat_consult_bottom_hot_question),
                contentDescription = null,
                modifier = Modifier
                    .size(46.dp)
                    .click {
                        refreshChatSession(viewModel)
                    }
            )
            Spacer(modifier = Modifier.width(10.dp))
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .background(Color.White, shape = RoundedCornerShape(13.dp))
                    .border(
                        1.dp,
                        Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFCD3D91),
                                Color(0xFF673DCD)
                            )
                        ),
                        shape = RoundedCornerShape(13.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The input text is plain remembered state that belongs to this Box's composition;
                // it is not held in the view model.
                val inputContent = remember {
                    mutableStateOf("")
                }

                val title = viewModel.titleData.observeAsState()
                // Copy a prefilled title into the input once, then clear it
                LaunchedEffect(key1 = title.value) {
                    // Only a non-empty title is copied in. A null or empty value leaves the
                    // current input unchanged.
                    if (title.value
                            ?.isNotEmpty() == true
                    ) {
                        writeInputContent(inputContent, title.value!!)
                        // Resetting the LiveData to null changes the effect key. The rerun then
                        // does nothing, and the same title is not written over later edits.
                        viewModel.titleData.value = null
                    }
                }
                // The keyboard Send action and the send icon share this lambda, so both go through
                // the same checks.
                val sendInvoke = {
                    sendInputContent(viewModel, inputContent)
                }
                // The active icon needs non-blank text; whitespace alone shows the unavailable
                // icon.
                val sendImage =
                    if (!readInputContent(inputContent).isBlank()) {
                        R.drawable.ai_chat_consult_bottom_send
                    } else {
                        R.drawable.ai_chat_consult_bottom_send_unavailable
                    }
                // Grows to at most 5 lines. The 38 dp end padding leaves room for the 27 dp send
                // icon that is aligned over the box's end.
                InputTextField(
                    value = readInputContent(inputContent),
                    onValueChange = {
                        updateInputContent(inputContent, it)
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 8.dp, end = 38.dp)
                        .heightIn(min = 35.dp),
                    placeholder = object : ColorContent {
                        @Composable
                        override fun render(color: Color) {
                            Text(
                                text = stringResource(id = R.string.chat_session_msg_input_hint),
                                modifier = Modifier.padding(top = 2.dp),
                                color = colorResource(id = R.color.base_color_999),
                                fontSize = 14.sp,
                            )
                        }
                    },
                    maxLines = 5,
                    color = colorResource(id = R.color.base_color_333),
                    textStyle = null,
                    contentPadding = 8.dp,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Send
                    ),
                    keyboardActions = KeyboardActions(onSend = {
                        onKeyboardSend(sendInvoke, this)
                    }),
                    cursorBrush = SolidColor(colorResource(id = R.color.base_color_333))
                )
                // The tap is enabled for any non-empty text, whitespace included. sendInputContent
                // then drops blank text, so such a tap sends nothing.
                Image(
                    painter = painterResource(id = sendImage),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 10.dp)
                        .size(27.dp)
                        .clickable(enabled = readInputContent(inputContent).isNotEmpty()) {
                            invokeSend(sendInvoke)
                        }
                )
            }
        }

        Text(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.chat_bottom_ai_tips),
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            color = Color(0xFF999999)
        )
    }
}

@Composable
private fun renderLoadingCard(content: String) {
    ChatLoadingCard(content)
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
    list: List<RecommendQuestion>,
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

private fun writeInputContent(state: MutableState<String>, content: String) {
    state.value = content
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
    // Missing fields become empty strings, so onSelect always receives two non-null values.
    val content: String = question.content ?: ""
    val identifier: String = question.identifier ?: ""
    onSelect(content, identifier)
}

/**
 * Left-side card with a small spinner and a text, which defaults to the loading string resource.
 */
@Composable
private fun ChatLoadingCard(text: String = stringResource(R.string.chat_session_loading)) {
    // A square top-start corner marks the card as coming from the left side, like
    // ChatMsgItemLeft's bubble.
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
            Text(text = text, color = Color(0xFF333333), fontSize = 15.sp)
        }
    }
}

/**
 * Right-side user bubble; its square top-end corner mirrors the left-side cards.
 */
@Composable
private fun ChatTextBubble(content: String) {
    Box(
        modifier = Modifier.background(Color(0xFF6C5CE7), RoundedCornerShape(15.dp, 0.dp, 15.dp, 15.dp)).withContent(content).padding(15.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(text = content, color = Color(0xFFFFFFFF), fontSize = 15.sp)
    }
}

/**
 * The keyboard action scope is not used. Send only runs the shared send lambda.
 */
private fun onKeyboardSend(sendInvoke: () -> Unit, keyboardActions: KeyboardActionScope) {
    sendInvoke()
}

private fun sendInputContent(viewModel: ChatMainViewModel, inputContent: MutableState<String>) {
    // Blank input returns without a message and without clearing the field.
    if (readInputContent(inputContent).isBlank()) {
        return
    }
    // 500 characters or more is refused with a toast and the text stays in the field, so 499 is
    // the longest input that is sent. Example: a 520-character draft stays in place for editing.
    if (readInputContent(inputContent).length >= 500) {
        ToastUtils.showResource(R.string.chat_session_msg_input_too_long)
        return
    }
    // The field is cleared only after sendMessage is called, so refused or blank input is never
    // lost.
    viewModel.sendMessage(readInputContent(inputContent))
    writeInputContent(inputContent, "")
}

private fun runAction(action: () -> Unit) {
    action()
}

/**
 * Card for a Qimendunjia chart: a clickable header with a detail arrow, the time line, the ju
 * line, then four label boxes read from one selected palace, or a loading text.
 */
@Composable
private fun renderQimendunjiaCard(
    extent: QimendunjiaExtent?,
    bean: QimendunjiaPanBean?,
    onClick: (time: String) -> Unit
) {
    // A null extent or a null time gives an empty string. The time line is then blank and a header
    // tap forwards nothing.
    val time = extent?.time ?: ""
    // Indexed by palace number minus one. The fifth entry is empty, so palace 5 yields no trigram
    // name.
    val ganNames = listOf("坎", "坤", "震", "巽", "", "乾", "兑", "艮", "离")
    // Recomputed only when bean changes. It yields the palace whose fields fill the four labels,
    // or null when none matches.
    val currentYuelin = remember(bean) {
        var result: QimendunjiaGongInfo? = null
        val siZhi = bean?.siZhi
        // At least three pillars are needed, and the first character of the third pillar is the
        // stem that is looked up. With fewer pillars no palace is chosen and the card shows its
        // loading text.
        if (siZhi != null && siZhi.size >= 3) {
            val yuelin = siZhi[2].firstOrNull()?.toString().orEmpty()
            // return@loop leaves run at the first match, so the earliest matching palace in list
            // order wins.
            run loop@{
                bean?.qiMenGongWeiInfoList?.forEach {
                    // Unless the stem is 甲, take the palace whose heaven plate holds it; for 甲, the palace of 值符
                    val isClassicType = it.tianPan?.any { gan ->
                        gan.value == yuelin
                    } == true
                    if (yuelin != "甲") {
                        if (isClassicType) {
                            result = it
                            return@loop
                        }
                    } else {
                        if (it.shenPan == "值符") {
                            result = it
                            return@loop
                        }
                    }
                }
            }
        }
        result
    }
    // jiuGong is parsed by dropping a leading G and reading an integer. "G3" gives 3; "G0", "G10"
    // or text that is not a number give null.
    val gongNum: Int? = remember(currentYuelin) {
        val returnedValue = currentYuelin?.jiuGong
        val gongnum = returnedValue?.removePrefix("G")?.toIntOrNull()
        if (gongnum in 1..9) gongnum else null
    }
    val currentGan = remember(gongNum) {
        // Example: palace 3 takes the third name, palace 5 gives an empty string, and a null
        // number also gives an empty string.
        gongNum?.let { ganNames.getOrNull(it - 1) } ?: ""
    }
    // Four pairs of label resource and value, with missing values as empty strings. The second
    // value gets the gua suffix only when a trigram name exists. A null palace gives an empty
    // list.
    val labelText = if (currentYuelin != null) {
        listOf(
            R.string.qmdj_tian_shi_label to (currentYuelin.jiuXing?.value ?: ""),
            R.string.qmdj_di_li_label to (if (currentGan.isNotEmpty()) currentGan + stringResource(R.string.qmdj_gua_suffix) else ""),
            R.string.qmdj_ren_he_label to (currentYuelin.baMen?.value ?: ""),
            R.string.qmdj_shen_zhu_label to (currentYuelin.shenPan ?: "")
        )
    } else {
        listOf()
    }
    // Runs when the header row is clicked and forwards time only when it is non-empty; see
    // invokeIfNotEmpty.
    val itemCallback = remember(time, onClick) {
        { time.invokeIfNotEmpty(onClick) }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White, RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 10.dp,
                    bottomEnd = 10.dp,
                    bottomStart = 10.dp
                )
            )
            .padding(15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .click(itemCallback),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.qmdj_card_title),
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 15.sp
                )
                Text(
                    text = stringResource(R.string.qmdj_card_detail),
                    color = colorResource(R.color.base_color_999),
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.width(6.dp))
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ai_chat_msg_item_detail_arrow),
                    contentDescription = "",
                    modifier = Modifier.size(11.dp)
                )
            }
            Spacer(modifier = Modifier.height(6.dp))


            Text(
                text = time,
                color = Color.Black,
                fontSize = 15.sp
            )
            // The ju line appends the fixed 【命宫】 text to juShu, and a null juShu counts as empty.
            bean?.let {
                Text(
                    text = stringResource(
                        R.string.qmdj_card_ju_format,
                        (it.juShu ?: "") + "【命宫】"
                    ),
                    color = Color.Black,
                    fontSize = 15.sp
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
            // The four boxes need both a chart and a found palace. Otherwise a 50 dp loading text
            // fills the space.
            if (bean != null && labelText.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    val parts = labelText
                    // weight(1f) gives each pair an equal share of the row, with 9 dp between the
                    // boxes.
                    parts.forEach { part ->
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .background(Color(0xFFEEEEEE), RoundedCornerShape(5.dp))
                                .padding(vertical = 5.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 5.dp)
                                    .background(
                                        Color.White,
                                        RoundedCornerShape(5.dp)
                                    )
                                    .padding(vertical = 2.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // A trailing full-width colon is removed from the label resource
                                // for the caption.
                                Text(
                                    text = stringResource(part.first).removeSuffix("："),
                                    modifier = Modifier.align(Alignment.Center),
                                    color = Color(0xFF666666),
                                    fontSize = 12.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(4.dp))
                            // Values stay on one line and end with an ellipsis when they are too
                            // wide for their share.
                            Text(
                                text = part.second,
                                color = Color.Black,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.qmdj_card_loading),
                        color = Color(0xFF999999),
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}

private fun updateInputContent(inputContent: MutableState<String>, value: String) {
    writeInputContent(inputContent, value)
}

// Forwards the time only when one is present
private fun String.invokeIfNotEmpty(onClick: (String) -> Unit) {
    if (isNotEmpty()) onClick(this)
}

private fun invokeSend(sendInvoke: () -> Unit) {
    sendInvoke()
}
@Composable
private fun ClickableChip(
    content: String,
    onClick: () -> Unit
) {
    // The text's 15 dp end padding adds to the chip's own 12 dp horizontal padding.
    Box(
        modifier = Modifier
            .background(
                Color(0xffF5F7FB),
                RoundedCornerShape(10.dp)
            )
            .border(
                width = 1.dp, Color(0xffD5DCE9),
                shape = RoundedCornerShape(10.dp),
            )
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp)

    ) {
        Text(
            modifier = Modifier.padding(end = 15.dp),
            text = content,
            fontSize = 13.sp,
            color = Color(0xff333333),
        )
    }
}

/**
 * 主题标签
 */
@Composable
private fun ThemeLabel(title: String, clickCallback: () -> Unit) {

    // The fixed 25 dp height matches the 25 dp fade overlay in the quick-label row.
    Box(
        modifier = Modifier
            .height(25.dp)
            .background(
                Color(0xffF9F9FF),
                RoundedCornerShape(7.dp)
            )
            .border(
                width = 1.dp, Color(0xffDDDDDD),
                shape = RoundedCornerShape(7.dp),
            )
            .clickable { clickCallback() },
    ) {
        Text(
            text = title,
            fontSize = 12.sp,
            color = colorResource(id = R.color.ai_chat_theme_color),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 10.dp)
        )
    }
}

@Composable
fun showChatMain(model: ChatMainViewModel) {
    // Renders only the archive banner for the given model.
    ChatArchiveBanner(model)
}

// Watches (isScrollInProgress, isAtBottom) and turns auto-scroll off once the user scrolls away from the bottom.
private class AutoScrollCollector(
    private val autoScrollEnabled: MutableState<Boolean>
) : FlowCollector<Pair<Boolean, Boolean>> {
    /**
     * Only emissions while a scroll is in progress matter. A scroll that leaves the list away from
     * the bottom turns auto-scroll off; this collector never turns it back on.
     */
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val scrolling = value.first
        if (!scrolling) {
            return
        }
        if (!value.second) {
            setAutoScrollFlag(autoScrollEnabled, false)
        }
    }
}

/**
 * Message list with auto-scroll: it follows new content while the user stays at the bottom and
 * stops after they scroll away, until the next send.
 */
@Composable
private fun ChatMainContent(model: ChatMainViewModel) {
    val messageList = model.messages.observeAsState(initial = emptyList())
    val listState = rememberLazyListState()
    // Starts on. The collector turns it off, and the lastSendTime signal turns it back on.
    val autoScrollEnabled = remember { mutableStateOf(true) }
    // derivedStateOf recomputes from layoutInfo but notifies only when the boolean flips, so the
    // flow below does not emit on every layout pass.
    val isAtBottom = remember {
        derivedStateOf { computeIsAtBottom(listState) }
    }
    // Keyed on listState, so the collector lives as long as this list state and is cancelled with
    // it.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress to isAtBottom.value }
            .collect(AutoScrollCollector(autoScrollEnabled))
    }
    // Keyed on the message count. A new item scrolls to the end only while auto-scroll is on.
    // Edits that keep the count depend on the time signals below.
    LaunchedEffect(getMessageList(messageList).size) {
        if (getMessageList(messageList).isNotEmpty() && isAutoScrollEnabled(autoScrollEnabled)) {
            listState.scrollToLatestItem()
        }
    }
    // lastChangeTime is observed only while auto-scroll is on, so changes after the user scrolls
    // away do not pull the list down.
    if (isAutoScrollEnabled(autoScrollEnabled)) {
        val scrollSignal by model.lastChangeTime.observeAsState()
        LaunchedEffect(scrollSignal) {
            // A null or non-positive timestamp is ignored, and so is an empty list.
            if ((scrollSignal ?: 0L) > 0L && getMessageList(messageList).isNotEmpty()) {
                setAutoScrollFlag(autoScrollEnabled, true)
                listState.scrollToLatestItem()
            }
        }
    }
    // lastSendTime is always observed. A send turns auto-scroll back on and jumps to the end, even
    // after the user scrolled away.
    val forceScrollSignal by model.lastSendTime.observeAsState()
    LaunchedEffect(forceScrollSignal) {
        if ((forceScrollSignal ?: 0L) > 0L && getMessageList(messageList).isNotEmpty()) {
            setAutoScrollFlag(autoScrollEnabled, true)
            listState.scrollToLatestItem()
        }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        buildMessageList(model, messageList, autoScrollEnabled, listState, this)
    }
}

private fun getMessageList(state: State<List<ChatMessageItem>>): List<ChatMessageItem> {
    return state.value
}

private fun isAutoScrollEnabled(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setAutoScrollFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// True when nothing is shown yet or the last item is fully inside the viewport.
private fun computeIsAtBottom(listState: LazyListState): Boolean {
    // Example: 10 items, and the last visible one is index 9 at offset 800 with size 300, against
    // a viewport end of 1000. 800 + 300 = 1100 > 1000, so it is not at the bottom; at offset 700
    // it is.
    val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
    val totalCount = listState.layoutInfo.totalItemsCount
    // Nothing visible, or an empty list, counts as at the bottom, so an empty list never turns
    // auto-scroll off.
    return lastVisibleItem == null || totalCount == 0 || (
        lastVisibleItem.index >= totalCount - 1 &&
        lastVisibleItem.offset + lastVisibleItem.size <= listState.layoutInfo.viewportEndOffset
    )
}

@OptIn(ExperimentalFoundationApi::class)
private fun buildMessageList(
    model: ChatMainViewModel,
    messageList: State<List<ChatMessageItem>>,
    autoScrollEnabled: MutableState<Boolean>,
    listState: LazyListState,
    lazyColumn: LazyListScope
) {
    // The sticky header appears only for general chat. Its key "archive" must not equal any
    // messageId used below.
    if (model.isGeneralChat()) {
        lazyColumn.stickyHeader(
            key = "archive"
        ) {
            ChatMainStickyHeader(model).Content(
                this
            )
        }
    }
    val list = getMessageList(messageList)
    // Items are keyed by messageId, which must be unique in the list because LazyColumn rejects
    // duplicate keys. Stable keys also keep each row's remembered state, such as typewriter
    // progress, when items shift.
    lazyColumn.items(
        count = list.size,
        key = { index -> getMessageKey(list[index]) }
    ) { index ->
        ChatMessageItemContent(list, model, autoScrollEnabled, listState).Content(this, index)
    }
}

private fun getMessageKey(item: ChatMessageItem): Any = item.messageId

// Scrolls to the very end of the last item, if the list has any.
internal suspend fun LazyListState.scrollToLatestItem() {
    // An empty list returns without scrolling; 5 items target index 4.
    val targetIndex = layoutInfo.totalItemsCount.takeIf { it > 0 }?.let { it - 1 } ?: return
    // An offset of Int.MAX_VALUE scrolls as far into the last item as the list allows, so the end
    // of a tall item shows instead of its top.
    scrollToItem(targetIndex, scrollOffset = Int.MAX_VALUE)
}

@Composable
fun ColumnScope.ChatMainContentArea(viewModel: ChatMainViewModel) {
    // weight(1f) gives this area whatever height is left in the parent Column.
    val modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 12.dp, vertical = 12.dp)

    // Pulling down at the top calls onRefreshAction with this layout state.
    val refreshState = rememberRefreshLayoutState { onRefreshAction(viewModel, this) }
    // The bottom refresh state does nothing when triggered.
    val loadMoreState = rememberRefreshLayoutState { }

    VerticalRefreshableLayout(
        refreshState,
        loadMoreState,
        modifier,
        RefreshLayoutComposables.getHeaderLambda(),
        true,
        RefreshLayoutComposables.getBodyLambda(),
        true,
        false,
    ) {
        Box(Modifier.fillMaxSize()) {
            // The loading and empty overlays below are drawn in the same Box, on top of the list.
            ChatMainContent(viewModel)

            val loading by viewModel.loadingFlag.observeAsState(false)
            if (loading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    LoadingView(Modifier.align(Alignment.Center))
                }
            }

            val messages by viewModel.messages.observeAsState(emptyList())
            // The empty view needs loading to be false, so the two overlays never show together.
            if (!loading && messages.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    EmptyView(Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

private fun onRefreshAction(model: ChatMainViewModel, layoutState: RefreshLayoutState) {
    // The refresh indicator is stopped straight after loadMore returns, without waiting for any
    // new messages.
    model.loadMore()
    layoutState.setRefreshState(RefreshContentStateEnum.Stop)
}
