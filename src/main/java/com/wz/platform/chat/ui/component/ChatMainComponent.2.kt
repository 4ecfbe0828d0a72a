package com.wz.platform.chat.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.wz.platform.chat.R
import com.wz.platform.chat.bean.RecommendQuestion
import app.chat.navigation.MarkdownFormatter
import kotlinx.coroutines.delay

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
        // Example: startTime 1,000 ms ago gives 1000 / 20 = 50 characters already shown, capped at
        // the content length.
        typewriter && startTime > 0L ->
            ((System.currentTimeMillis() - startTime) / 20).toInt().coerceAtMost(fullContent.length)
        typewriter -> 0
        else -> fullContent.length
    }
    // Keyed on fullContent, so new content restarts the count from initialCount, while
    // recompositions with the same content keep the progress.
    var visibleCharCount by remember(fullContent) { mutableIntStateOf(initialCount) }
    val displayText = fullContent.take(visibleCharCount)
    val isFinished = visibleCharCount >= fullContent.length

    if (typewriter) {
        // A reveal resumed past its end still reports completion once for this content.
        if (isFinished) {
            LaunchedEffect(fullContent) { onTypewriterDone() }
        } else {
            // Restarts if fullContent changes, cancelling the previous loop.
            LaunchedEffect(fullContent) {
                // Reads the state on every pass, so it continues from a resumed count rather than
                // from zero.
                while (visibleCharCount < fullContent.length) {
                    delay(20)
                    visibleCharCount = visibleCharCount + 1
                    // Called once per revealed character.
                    onTypewriterTick()
                }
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
            // The partial prefix is formatted on every tick, so unclosed markdown can show
            // mid-reveal.
            Text(
                text = MarkdownFormatter.format(displayText),
                color = Color(0xFF333333),
                fontSize = 15.sp,
                lineHeight = 1.7.em
            )
        }

        // Copy and recommendations appear only once the whole text is visible; without typewriter
        // that is at once.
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

            // A null or empty list adds no recommendation block.
            if (!recommendations.isNullOrEmpty()) {
                Column(
                    modifier = Modifier.padding(top = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    recommendations.forEach { item ->
                        ClickableChip(item.content ?: "") {
                            sendRecommendQuestion(onRecommend, item)
                        }
                    }
                }
            }
        }
    }
}
