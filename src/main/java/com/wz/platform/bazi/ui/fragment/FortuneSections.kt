/*
 * Shared pieces for the yearly and monthly fortune pages: a titled card of paragraphs and a
 * full-width unlock button, both drawn in the base color palette.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.R as BaseR
import oms.mmc.compose.fast.ext.click

/** A section of the 流年/流月 fortune pages: its title and paragraphs on a white card. */
@Composable
internal fun Section(title: String, paragraphs: List<String>) {
    // The bottom padding is applied before the background, so it spaces the cards apart; the 15dp
    // padding after the background is inside the card.
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)
        .background(colorResource(BaseR.color.white), RoundedCornerShape(8.dp)).padding(15.dp)) {
        Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = colorResource(BaseR.color.base_color_333))
        // Each paragraph is its own Text with an 8dp gap above it. An empty list leaves only the
        // title.
        paragraphs.forEach {
            Text(text = it, fontSize = 14.sp, color = colorResource(BaseR.color.base_color_333), modifier = Modifier.padding(top = 8.dp))
        }
    }
}

/** The fortune pages' unlock button. */
@Composable
internal fun UnlockButton(text: String, onClick: () -> Unit) {
    // click comes after the 14dp vertical padding, so the tap area covers the text's height across
    // the full width, but not the colored bands above and below the text.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp)
            .background(colorResource(BaseR.color.base_theme_color_paid), RoundedCornerShape(7.dp))
            .padding(vertical = 14.dp).click { onClick() },
        color = colorResource(BaseR.color.white), fontSize = 17.sp, fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
