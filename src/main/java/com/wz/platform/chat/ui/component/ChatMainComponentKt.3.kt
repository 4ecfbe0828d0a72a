package com.wz.platform.chat.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.chat.R
import com.wz.platform.chat.vm.ChatMainViewModel
import compose.shape.ColorContent
import compose.shape.InputTextField
import oms.mmc.compose.fast.ext.clickClickable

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
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label strip whatever width the outer Row has left. The
                // fixed 35dp height bounds the fade overlay's vertical centring.
                Box(
                    Modifier
                        .weight(1f)
                        .height(35.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Remembered outside the Row so the sibling fade overlay can read
                    // canScrollForward from the same state.
                    val scrollState = rememberScrollState()
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .horizontalScroll(scrollState),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ThemeLabel(stringResource(R.string.chat_bottom_quick_new_topic)) {
                            resetChatSession(viewModel)
                        }
                    }
                    // Fade at the end edge while more labels can be scrolled into view
                    if (scrollState.canScrollForward) {
                        // Declared after the scrolling Row so it draws on top of the labels at the
                        // right edge. It disappears once the row is scrolled to its end.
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
            // The gap is only added when the quick-button strip is shown, so other layouts start
            // directly with the input row.
            Spacer(modifier = Modifier.height(8.dp))
        }
        /*奇门遁甲：快捷按钮结束*/

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 46dp icon matches the input box height so the two line up along the top of the
            // Row.
            Image(
                painter = painterResource(id = R.drawable.ai_chat_consult_bottom_hot_question),
                contentDescription = null,
                modifier = Modifier
                    .size(46.dp)
                    .clickClickable {
                        refreshChatSession(viewModel)
                    }
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Background and border use the same 13dp rounded shape so the gradient outline
            // follows the white fill.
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
                val inputContent = remember {
                    mutableStateOf("")
                }

                // The observed state starts from the LiveData's current value, so a title set
                // before this composable appears is still picked up.
                val title = viewModel.titleData.observeAsState()
                // Copy a prefilled title into the input once, then clear it
                LaunchedEffect(key1 = title.readStateValue()) {
                    // A null or empty title leaves the current input untouched. This includes the
                    // rerun triggered by the clear below.
                    if (title.getInputContent()
                            ?.isNotEmpty() == true
                    ) {
                        inputContent.setInputContent(title.getInputContent()!!)
                        // Clearing the LiveData changes the effect key to null. That rerun is
                        // skipped by the non-empty check, and the same title posted again later
                        // still fills the input. Until it is cleared, recompositions and
                        // re-emissions keep the key unchanged, so the user's later edits are not
                        // overwritten.
                        viewModel.titleData.value = null
                    }
                }
                // The keyboard Send action and the icon click share this lambda, so both paths
                // send through the same call.
                val sendInvoke = {
                    inputContent.sendInputContent(viewModel)
                }
                // Chosen on every recomposition from the current input. Blank or whitespace-only
                // text shows the unavailable icon.
                val sendImage =
                    if (!inputContent.readInputContent().isBlank()) {
                        R.drawable.ai_chat_consult_bottom_send
                    } else {
                        R.drawable.ai_chat_consult_bottom_send_unavailable
                    }
                InputTextField(
                    value = inputContent.readInputContent(),
                    onValueChange = {
                        inputContent.updateInputContent(it)
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 8.dp, end = 38.dp)
                        .heightIn(min = 35.dp),
                    placeholder = object : ColorContent {
                        @Composable
                        override fun render(color: Long) {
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
                        sendInvoke.onKeyboardSend(scope = this)
                    }),
                    cursorBrush = SolidColor(colorResource(id = R.color.base_color_333))
                )
                // Aligned to the end of the input Box, overlapping the space the text field leaves
                // free through its end padding.
                Image(
                    painter = painterResource(id = sendImage),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 10.dp)
                        .size(27.dp)
                        .clickable(enabled = inputContent.readInputContent().isNotEmpty()) {
                            sendInvoke.invokeSend()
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
