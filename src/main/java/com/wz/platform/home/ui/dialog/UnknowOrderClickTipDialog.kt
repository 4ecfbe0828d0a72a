/*
 * Shows a centered popup with a title, message and confirm label from string resources inside a
 * GuideDialogCard. Tapping confirm closes the popup, then calls WebJumpHelper.openMarketPage with
 * the popup's context.
 */
package com.wz.platform.home.ui.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ui.dialog.GuideDialogCard
import com.wz.platform.base.util.WebJumpHelper
import com.wz.platform.home.R

/**
 * 未知订单点击提示弹窗
 */
class UnknowOrderClickTipDialog(context: Context) : CCenterPopupView(context) {

    /**
     * The popup is dismissed first, so it is already closing when the market-page call runs.
     */
    private fun onConfirmClick() {
        dismiss()
        WebJumpHelper.openMarketPage(context)
    }

    @Composable
    override fun Content() {
        GuideDialogCard(
            title = stringResource(R.string.order_unkonw_order_tip_title),
            content = stringResource(R.string.order_unkonw_order_tip_content),
            confirm = stringResource(R.string.order_unkonw_order_tip_confirm),
            onConfirm = ::onConfirmClick
        )
    }
}
