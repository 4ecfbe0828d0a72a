/*
 * Shows a centred popup, 315 dp wide, with a large tappable background image above a small close
 * icon. Tapping the image dismisses the popup and then runs the caller's callback. Tapping the
 * close icon only dismisses it. Both handlers come from private helpers that return lambdas, which
 * are attached through the click modifier.
 */
package com.weldano.platform.name.ui.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
 * clickCallback runs only from the background-image tap.
 */
class LorveRoGuidePayDialog(
    context: Context,
    private val clickCallback: (() -> Unit)
) : CCenterPopupView(context) {

    @Composable
    override fun Content() {
        // The background fills the 315 dp width, and aspectRatio 0.8076923 sets its height: 315 /
        // 0.8076923 ≈ 390 dp. The close icon sits 20 dp below the image, centred.
        Column(
            modifier = Modifier.width(315.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 弹窗背景
            Image(
                painter = painterResource(R.drawable.name_guide_pay_dialog_bg),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.8076923f)
                    .click(onPayClick()),
                contentScale = ContentScale.FillBounds
            )
            // 关闭按钮
            Image(
                painter = painterResource(R.drawable.name_guide_pay_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(top = 20.dp)
                    .size(27.dp)
                    .click(onCloseClick()),
                contentScale = ContentScale.FillBounds
            )
        }
    }

    /**
     * dismiss runs before clickCallback, so the callback always comes after the hide call.
     */
    private fun onPayClick() : () -> Unit = {
        dismiss()

        clickCallback()
    }


    /**
     * Dismisses without calling clickCallback, so closing the popup never triggers the callback.
     */
    private fun onCloseClick() : () -> Unit = {
        dismiss()
    }
}
