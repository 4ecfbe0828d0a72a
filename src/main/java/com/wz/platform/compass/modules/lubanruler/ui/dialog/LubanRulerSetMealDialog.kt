/*
 * Centre popup offering the ruler purchase set meal. showDialog shows it with dismissal by
 * touching outside turned off and destroy-on-dismiss turned on. The close view dismisses the
 * popup, and the buy view calls goPayCallback.
 */
package com.wz.platform.compass.modules.lubanruler.ui.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import app.resource.setOnClick
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.DialogLubanRulerSetMealBinding
import oms.mmc.fastdialog.core.RCenterPopupView

/**
 * 鲁班尺购买套餐弹窗
 *
 */
class LubanRulerSetMealDialog(
    context: Context,
    private val goPayCallback: () -> Unit,
) : RCenterPopupView<DialogLubanRulerSetMealBinding>(context), View.OnClickListener {

    override fun getImplLayoutId(): Int = R.layout.dialog_luban_ruler_set_meal

    override fun onCreate() {
        viewBinding.vLubanRulerClose.setOnClick(this)
        viewBinding.vBuyLubanRulerSetMeal.setOnClick(this)
    }

    fun showDialog() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    override fun onClick(view: View?) {
        if (view === viewBinding.vLubanRulerClose) {
            dismiss()
        } else if (view === viewBinding.vBuyLubanRulerSetMeal) {
            // Unlike the buy action in LuBanChiTypeDialog, this leaves the popup open while
            // goPayCallback runs, so it is closed only by the close view or by code the callback
            // reaches.
            goPayCallback.invoke()
        }
    }
}
