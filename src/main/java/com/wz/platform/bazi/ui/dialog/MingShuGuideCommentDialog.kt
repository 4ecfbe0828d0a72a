/*
 * Centered Compose popup that shows one fixed-size image. Tapping anywhere on the image dismisses
 * the popup and then runs the caller's callback.
 */
package com.wz.platform.bazi.ui.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.bazi.R
import oms.mmc.compose.fast.ext.click

class MingShuGuideCommentDialog(context: Context, private val clickCallback: () -> Unit) : CCenterPopupView(context) {

    /**
     * Every tap does both steps in this order, with no condition and no guard against repeated
     * taps.
     */
    private fun onMClick() {
        // 关闭弹窗
        dismiss()
        clickCallback.invoke()
    }

    @Composable
    override fun Content() {
        // The click sits on the 300dp Box, so the whole image is the tap target. At aspect ratio
        // 0.843 the image is about 356dp tall, and FillBounds stretches the drawable to exactly
        // that box.
        Box(
            modifier = Modifier
                .width(300.dp)
                .click { onMClick() },
            contentAlignment = Alignment.TopStart
        ) {
            // 图片
            Image(
                painter = painterResource(R.drawable.mingshu_guide_comment_dialog_bg),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.843f),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
