/*
 * Centre popup with a landscape-orientation reminder. The close icon only dismisses it, while
 * confirm dismisses it and then runs confirmCallback.
 */
package com.wz.platform.compass.modules.lubanruler.ui.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.wz.platform.compass.R

/**
 * 横屏提醒弹窗
 *
 * @param context 上下文
 * @param confirmCallback 确认回调
 */
class ScreenHorizontalTipDialog(
    context: Context,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_screen_horizontal_tip

    override fun onCreate() {
        super.onCreate()
        // The !! makes a view id missing from dialog_screen_horizontal_tip throw when the popup is
        // created, instead of leaving that view unwired.
        findViewById<View>(R.id.ScreenHorizontalTip_ivClose)!!.setOnClickListener { onCloseClick(it) }
        findViewById<View>(R.id.ScreenHorizontalTip_tvConfirm)!!.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        dismiss()
        confirmCallback.invoke()
    }
}
