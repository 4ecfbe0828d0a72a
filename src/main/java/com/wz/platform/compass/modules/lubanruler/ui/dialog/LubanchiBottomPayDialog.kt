/*
 * Bottom popup that shows a set-meal price and two views that both dismiss it. onCreate fills
 * priceText from ApiClient by key and routes close and pay to onClick. showPopup shows it with
 * destroy-on-dismiss turned on, so each instance is meant for one showing.
 */
package com.wz.platform.compass.modules.lubanruler.ui.dialog

import android.content.Context
import android.view.View
import config.ApiClient
import com.lxj.xpopup.XPopup
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.LubanchiPayPopupwindowBinding
import oms.mmc.fastdialog.core.RBottomPopupView

/**
 * 底部弹出支付弹窗
 *
 */
class LubanchiBottomPayDialog protected constructor(context: Context) :
    RBottomPopupView<LubanchiPayPopupwindowBinding>(context),
    View.OnClickListener {

    override fun onCreate() {
        // The key and the "68" default string are passed to ApiClient.getString, and whatever
        // string comes back is shown as-is, with no formatting added here.
        viewBinding.priceText.text = ApiClient.getInstance().getString(this.context, "lubanchi_set_meal_price", "68")
        viewBinding.closeView.setOnClickListener(this)
        viewBinding.payButton.setOnClickListener(this)
    }


    override fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    public fun setPayClickerListener(listener: PayClickListener) {

    }

    override fun getImplLayoutId(): Int {
        return R.layout.lubanchi_pay_popupwindow
    }

    override fun onClick(v: View?) {
        if (v === viewBinding.closeView) {
            dismiss()
        } else if (v === viewBinding.payButton) {
            // The pay button does the same as close: it only dismisses.
            dismiss()
        }
    }


    interface PayClickListener {
    }
}
