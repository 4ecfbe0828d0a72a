package com.wz.platform.chat.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.chat.R
import com.wz.platform.chat.vm.ChatMainViewModel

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
    // Modifier order matters: background and border come before clickable and padding, so the
    // ripple and touch area cover the whole rounded chip and the padding sits inside the border.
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
        // The end padding adds to the box's 12dp, so the text keeps 27dp on its right and 12dp on
        // its left.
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

    // The height is fixed at 25dp and the box has no padding, so the text is centred vertically
    // and gets its side spacing from its own 10dp padding.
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
    ChatArchiveBanner(model)
}
