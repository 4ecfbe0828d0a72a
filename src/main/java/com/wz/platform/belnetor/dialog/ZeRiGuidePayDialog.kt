/*
 * Centered popup showing the guide-to-pay layout, whose confirm text closes the popup and then
 * starts payment through the caller's callback.
 */
package com.wz.platform.belnetor.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.wz.platform.belnetor.R

class ZeRiGuidePayDialog(
    context: Context,
    private val clickPayCallback: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.alc_dialog_zeri_guide_pay
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.ZeRiGuidePayTvConfirm).setOnClickListener {
            // The popup is dismissed before the callback runs, so any screen the callback opens
            // does not appear under a still-visible popup.
            dismiss()
            clickPayCallback()
        }
    }
}
