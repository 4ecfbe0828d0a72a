package com.wz.platform.common.ui.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ui.dialog.GuideDialogCard
import com.wz.platform.common.R

/**
 * 使用兑换券解锁前的确认：确定后 [onConfirm]，取消则什么都不做。
 */
class AnalysisPayByCouponConfirmDialog(context: Context, private val onConfirm: () -> Unit) : CCenterPopupView(context) {

    @Composable
    override fun Content() {
        GuideDialogCard(
            title = stringResource(R.string.common_pay_coupon_confirm_title),
            content = stringResource(R.string.common_pay_coupon_confirm_content),
            confirm = stringResource(R.string.common_pay_coupon_confirm_ok),
            close = stringResource(R.string.common_pay_coupon_confirm_cancel),
            onConfirm = {
                dismiss()
                onConfirm()
            },
            onClose = { dismiss() }
        )
    }
}
