/*
 * Holds a single composable label lambda as a property of a singleton object. The getter returns
 * that same stored instance, so every caller gets one lambda reference instead of a new one per
 * call.
 */
package com.wz.platform.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.chat.R

object ChatUiComposables {
    // 居中显示的"私聊咨询"标签
    private val consultLabelLambda: @Composable () -> Unit = {
        Box(
            Modifier.width(60.dp).height(31.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.ai_chat_consult_private_chat),
                color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium
            )
        }
    }
    fun getConsultLabelLambda(): @Composable () -> Unit = consultLabelLambda
}
