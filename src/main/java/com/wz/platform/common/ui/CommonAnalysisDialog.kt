/*
 * Shows a title and a body text in a popup card built on CCenterPopupView, whose Content override
 * supplies the whole layout; both strings come from the constructor and are only read.
 */
package com.wz.platform.common.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.R

class CommonAnalysisDialog(context: Context, private val title: String, private val content: String) : CCenterPopupView(context) {
    @Composable
    override fun Content() {
        // The card is 325 dp wide whatever the screen size. Background comes before padding in the
        // chain, so the white rounded area includes the 15 dp inset.
        Column(
            modifier = Modifier
                .width(325.dp)
                .background(
                    color = colorResource(R.color.white),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title has no width modifier, so it only takes its text width, and the column's
            // CenterHorizontally centres it.
            Text(
                text = title,
                modifier = Modifier,
                color = colorResource(R.color.black),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // fillMaxWidth stretches the body across the inner width (325 − 2 × 15 = 295 dp), so
            // the column's centring has no effect on it and its lines start at the left edge.
            Text(
                text = content,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                color = colorResource(R.color.base_color_373),
                fontSize = 14.sp,
            )
        }
    }
}
