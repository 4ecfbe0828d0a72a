/*
 * Shows the 命书 or 流年 pay prompt as a centred popup whose Compose content is one GuideDialogCard.
 * isYearFortune picks the title and body strings, while the confirm and close labels are the same
 * in both cases.
 */
package com.wz.platform.elrevan.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ui.dialog.GuideDialogCard
import com.wz.platform.elrevan.R

/**
 * 紫微命书引导付费弹窗（[isYearFortune] 时为流年）：确认后关闭弹窗并交给 [onConfirmClick]。
 */
class ElreVanMingShuGuidePayDialog(
    context: Context,
    private val isYearFortune: Boolean = false,
    private val onConfirmClick: () -> Unit
) : CCenterPopupView(context) {

    @Composable
    override fun Content() {
        // Confirm dismisses before calling onConfirmClick, so the popup is already closing when
        // the caller's follow-up starts. Close only dismisses.
        GuideDialogCard(
            title = stringResource(if (isYearFortune) R.string.elrevan_year_guide_pay_title else R.string.elrevan_mingshu_guide_pay_title),
            content = stringResource(if (isYearFortune) R.string.elrevan_year_guide_pay_content else R.string.elrevan_mingshu_guide_pay_content),
            confirm = stringResource(R.string.elrevan_mingshu_guide_pay_confirm),
            close = stringResource(R.string.home_guide_close),
            onConfirm = {
                dismiss()
                onConfirmClick()
            },
            onClose = { dismiss() }
        )
    }
}
