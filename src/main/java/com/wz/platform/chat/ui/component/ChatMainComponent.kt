package com.wz.platform.chat.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.chat.R
import com.wz.platform.chat.vm.ChatMainViewModel
import topbar.TopBar
import app.resource.SpanUtils

@Composable
fun ChatTitleBar(
    title: String,
    viewModel: ChatMainViewModel,
    onTopBarAction: (() -> Unit)? = null,
    onClickRecharge: () -> Unit = {}
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The TopBar is drawn first, so the recharge button in the same Box is layered over it.
        TopBar(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            showLine = true,
            background = SpanUtils.getColorRes(R.color.oms_mmc_transparent),
            onAction = onTopBarAction,
        )
        // Shows 0 until the LiveData emits its first value. Each later emission recomposes the
        // label.
        val surplusCount by viewModel.getSurplusCount().observeAsState(0)
        // Recharge button pinned to the bottom-right corner of the title bar
        val rightBottomButtonModifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = 13.dp, bottom = 15.dp)
            .background(Color.White, RoundedCornerShape(16.dp))
            .clickable { onClickRecharge() }
            .padding(horizontal = 11.dp, vertical = 5.dp)

        // Modifier order matters here. The first padding sits outside the background and click
        // area, so it acts as a margin. The padding after clickable is inside, so it enlarges both
        // the white pill and its touch target.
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
            // The icon has no content description because the text beside it already carries the
            // count.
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
