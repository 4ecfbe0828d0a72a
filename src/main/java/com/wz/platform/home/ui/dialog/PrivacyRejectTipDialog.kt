/*
 * Shows the tip that follows a refusal of the privacy agreement, in the same layout as
 * PrivacyContentDialog. The right button reports true (read the agreement again) and the left
 * reports false (exit), each after the popup has been dismissed.
 */
package com.wz.platform.home.ui.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.home.R

/**
 * 拒绝隐私协议后的提示弹窗：再次查看时回调 true，退出应用时回调 false。
 */
class PrivacyRejectTipDialog(context: Context, private val callback: (Boolean) -> Unit) : CCenterPopupView(context) {

    private fun onChoice(again: Boolean) {
        dismiss()
        callback(again)
    }

    @Composable
    override fun Content() {
        PrivacyDialogContent(
            title = stringResource(R.string.start_privacy_reject_title),
            content = stringResource(R.string.start_privacy_reject_content),
            negative = stringResource(R.string.start_privacy_reject_exit),
            positive = stringResource(R.string.start_privacy_reject_again),
            onChoice = ::onChoice
        )
    }
}
