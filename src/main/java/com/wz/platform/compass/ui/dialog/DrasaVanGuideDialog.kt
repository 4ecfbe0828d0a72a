/*
 * A two-step guide popup drawn in Compose: one remembered step index picks the illustration, tip
 * text and button label shown in a white rounded card. On the first step the button moves to the
 * second step, and on the second step it closes the popup. The close icon dismisses the popup from
 * either step. Because the step lives in composition state, changing it redraws the same card with
 * the second step's resources rather than opening a new dialog.
 */
package com.wz.platform.compass.ui.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.R.color
import com.wz.platform.compass.R
import oms.mmc.compose.fast.ext.click

class DrasaVanGuideDialog(context: Context) : CCenterPopupView(context) {

    @Composable
    override fun Content() {
        // Only 0 and 1 are ever assigned here. Remember keeps the value across recompositions, so
        // setting it to 1 triggers a redraw with step two. The value resets to 0 if the content
        // leaves composition and is composed again.
        var stepIndex by remember { mutableIntStateOf(0) }
        Column(
            modifier = Modifier
                .width(315.dp)
                .background(colorResource(color.white), RoundedCornerShape(10.dp))
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is aligned to the end of the centred column, and tapping it dismisses at
            // any step, skipping whatever step remains.
            Image(
                painter = painterResource(R.drawable.compass_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.End)
                    .size(13.dp)
                    .click { dismiss() }
            )
            // These four are declared without initial values, so Kotlin requires every branch
            // below to assign each of them; adding a step means assigning all four in its branch.
            val imageRes: Int
            val tipRes: Int
            val actionRes: Int
            val onClick: () -> Unit
            // First step advances to the second one, the second step closes the guide
            if (stepIndex == 0) {
                imageRes = R.drawable.drasavan_guide1
                tipRes = R.string.drasavan_guide_tip_1
                actionRes = R.string.drasavan_guide_next
                onClick = { stepIndex = 1 }
            } else {
                imageRes = R.drawable.drasavan_guide2
                tipRes = R.string.drasavan_guide_tip_2
                actionRes = R.string.drasavan_guide_confirm
                onClick = { dismiss() }
            }
            // FillWidth scales the illustration to the card width minus padding and lets the
            // height follow the image's aspect ratio.
            Image(
                painter = painterResource(imageRes),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 10.dp, end = 15.dp),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = stringResource(tipRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 17.dp, end = 15.dp),
                color = colorResource(color.base_color_373),
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            // A 25dp corner radius on a 50dp-tall box gives fully rounded ends. The click runs the
            // onClick chosen for the current step, which is rebuilt on each recomposition.
            Box(
                modifier = Modifier
                    .padding(top = 30.dp, bottom = 15.dp)
                    .size(width = 210.dp, height = 50.dp)
                    .background(
                        colorResource(R.color.compass_theme_color),
                        RoundedCornerShape(25.dp)
                    )
                    .click { onClick() },
                contentAlignment = Alignment.TopStart
            ) {
                // The align modifier centres the label even though the box's default content
                // alignment is TopStart.
                Text(
                    text = stringResource(actionRes),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(color.white),
                    fontSize = 16.sp
                )
            }
        }
    }
}
