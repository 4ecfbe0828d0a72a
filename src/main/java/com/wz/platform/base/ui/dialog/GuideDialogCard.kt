/*
 * Lays out a fixed-width white card as a centred column: a bold title, a centred body text, a
 * fixed-size rounded confirm button and, optionally, a grey close text. Each click goes straight
 * to the caller's lambda, and the card keeps no state of its own.
 */
package com.wz.platform.base.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
 * The card of the tip and guide dialogs (UnknowOrderClickTipDialog's): a title, a text, a pill button and, when
 * [close] is given, a plain close text under it.
 */
@Composable
fun GuideDialogCard(title: String, content: String, confirm: String, close: String? = null, onConfirm: () -> Unit, onClose: () -> Unit = {}) {
    // The width is fixed at 280dp. The 15dp padding comes after the background, so it sits inside
    // the white rounded area.
    Column(
        modifier = Modifier
            .width(280.dp)
            .background(Color.White, shape = RoundedCornerShape(8.dp))
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = title,
            fontSize = 15.sp,
            color = colorResource(R.color.black),
            fontWeight = FontWeight.Bold
        )
        // A lineHeight of 30sp is double the 15sp font, which spaces a multi-line body widely. The
        // text is centred to match the column.
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = content,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.base_color_373),
            lineHeight = 30.sp
        )
        // The pill is 200×50dp with a 25dp corner radius, half its height, so both ends are full
        // semicircles. The 10dp top and bottom padding comes before size, so it adds space outside
        // the pill.
        Box(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp)
                .size(200.dp, 50.dp)
                .background(
                    colorResource(R.color.base_theme_color_paid),
                    shape = RoundedCornerShape(25.dp)
                )
                .click(onConfirm),
            contentAlignment = Alignment.TopStart
        ) {
            // align centres the label in the pill, whatever the Box's TopStart contentAlignment.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = confirm,
                fontSize = 15.sp,
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
        }
        // When close is null, no close text is drawn and onClose, whose default is empty, can
        // never be called.
        if (close != null) {
            Text(modifier = Modifier.click(onClose), text = close, fontSize = 14.sp, color = colorResource(R.color.base_color_999))
        }
    }
}
