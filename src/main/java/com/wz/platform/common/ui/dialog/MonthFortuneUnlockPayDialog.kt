package com.wz.platform.common.ui.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ui.dialog.GuideDialogCard
import com.wz.platform.common.R

/**
 * 解锁流月：订阅月运势（主按钮）或只买本月（次按钮）。
 */
class MonthFortuneUnlockPayDialog(context: Context) : CCenterPopupView(context) {
    private var paySingleMonthCallback: () -> Unit = {}
    private var paySubCallback: () -> Unit = {}

    fun setPaySingleMonthCallback(callback: () -> Unit) {
        paySingleMonthCallback = callback
    }

    fun setPaySubCallback(callback: () -> Unit) {
        paySubCallback = callback
    }

    @Composable
    override fun Content() {
        GuideDialogCard(
            title = stringResource(R.string.month_unlock_pay_dialog_title),
            content = stringResource(R.string.month_unlock_pay_dialog_content),
            confirm = stringResource(R.string.month_unlock_pay_dialog_sub),
            close = stringResource(R.string.month_unlock_pay_dialog_single),
            onConfirm = {
                dismiss()
                paySubCallback()
            },
            onClose = {
                dismiss()
                paySingleMonthCallback()
            }
        )
    }
}
