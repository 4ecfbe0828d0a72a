/*
 * Wraps GuideDialogCard: month fills both the title and the content format, so with month 7 both
 * strings receive 7; confirm dismisses then runs the caller's onBuyClick, close only dismisses.
 */
package com.wz.platform.home.ui.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ui.dialog.GuideDialogCard
import com.wz.platform.home.R

/**
 * 流月购买引导弹窗：当前档案本月（农历 [month] 月）的流月未解锁时，引导去看本月运势。
 */
class GuideArchiveMonthFortuneBuyDialog(
    context: Context,
    private val month: Int,
    private val onBuyClick: () -> Unit
) : CCenterPopupView(context) {

    @Composable
    override fun Content() {
        // Dismiss is requested before onBuyClick, so whatever the callback opens starts after the
        // popup has begun closing.
        GuideDialogCard(
            title = stringResource(R.string.home_guide_month_fortune_title, month),
            content = stringResource(R.string.home_guide_month_fortune_content, month),
            confirm = stringResource(R.string.home_guide_month_fortune_confirm),
            close = stringResource(R.string.home_guide_close),
            onConfirm = {
                dismiss()
                onBuyClick()
            },
            onClose = { dismiss() }
        )
    }
}
