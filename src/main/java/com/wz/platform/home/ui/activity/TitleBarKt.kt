/*
 * Composable title bar laid out in one Box: a back icon pinned to the start, a centred title and a
 * tappable text at the end, each aligned independently inside the same padded area.
 */
package com.wz.platform.home.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.R
import oms.mmc.compose.fast.ext.click

/**
 * Stateless: both actions are passed in by the caller and run through the click modifier, so the
 * bar holds no navigation logic of its own.
 */
@Composable
fun TitleBar(title: String, rightText: String, onBack: () -> Unit, onRightClick: () -> Unit) {
    // statusBarsPadding is applied before the 12dp/10dp padding, so the content sits below the
    // status bar plus that extra inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 10.dp)
    ) {
        // The width is fixed at 24dp and FillWidth scales the height from the drawable's aspect
        // ratio; there is no content description.
        Image(
            painter = painterResource(R.drawable.base_common_back_black),
            contentDescription = null,
            modifier = Modifier
                .width(24.dp)
                .align(Alignment.CenterStart)
                .click { onBack() },
            contentScale = ContentScale.FillWidth
        )
        // Centred on the whole Box, not on the space left between the icon and the right text.
        Text(
            text = title,
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.align(Alignment.Center)
        )
        Text(
            text = rightText,
            color = Color.Black,
            fontSize = 15.sp,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .click { onRightClick() }
        )
    }
}
