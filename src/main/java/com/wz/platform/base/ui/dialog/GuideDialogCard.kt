package com.wz.platform.base.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.R
import oms.mmc.compose.fast.ext.click

/**
 * The card of the guide dialogs: a title, a text, a confirm button and a plain close text under it.
 */
@Composable
fun GuideDialogCard(title: String, content: String, confirm: String, close: String, onConfirm: () -> Unit, onClose: () -> Unit) {
    Column(
        modifier = Modifier
            .width(300.dp)
            .background(Color.White, shape = RoundedCornerShape(10.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = colorResource(R.color.base_color_333))
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = content,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.base_color_373)
        )
        Text(
            modifier = Modifier
                .padding(top = 20.dp)
                .size(230.dp, 46.dp)
                .background(colorResource(R.color.base_theme_color_paid), shape = RoundedCornerShape(23.dp))
                .click(onConfirm)
                .padding(top = 12.dp),
            text = confirm,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            color = Color.White
        )
        Text(
            modifier = Modifier
                .padding(top = 12.dp)
                .click(onClose),
            text = close,
            fontSize = 14.sp,
            color = colorResource(R.color.base_color_999)
        )
    }
}
