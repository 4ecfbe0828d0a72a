/*
 * Builds the content of a centred popup: a 315 dp wide illustration with a small close button
 * centred below it. The class overrides the composable Content and keeps no state of its own.
 * Tapping the button is the only place in this code that closes the popup.
 */
package com.weldano.platform.name.ui.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.name.R

import oms.mmc.compose.fast.ext.click

/**
 * The Context is only passed on to CCenterPopupView.
 */
class LorveRoWuGeIntroduceDialog(
    context: Context,
) : CCenterPopupView(context) {

    @Composable
    override fun Content() {
        // The fixed 315 dp width matches the 315f / 316f aspect ratio below, so the illustration
        // comes out about 316 dp tall.
        Column(modifier = Modifier.width(315.dp)) {
            // FillBounds stretches the drawable to that exact box, so art with other proportions
            // would be distorted.
            Image(
                painter = painterResource(R.drawable.name_wuge_introduce_dialog_bg),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(315f / 316f),
                contentScale = ContentScale.FillBounds
            )
            // Close button: dismisses the dialog when tapped
            Image(
                painter = painterResource(R.drawable.name_guide_pay_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 20.dp)
                    .size(27.dp)
                    .click {
                        dismiss()
                    },
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
