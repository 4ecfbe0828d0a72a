/*
 * A centered popup with two choices. Continue only closes it, while giving up also finishes the
 * host activity. showDialog displays it through XPopup with outside touches and the back key both
 * ignored, so the user must leave it through one of the two buttons.
 */
package com.wz.platform.compass.modules.house.ui.dialog

import android.app.Activity
import app.resource.TextViewUtils
import com.lxj.xpopup.XPopup
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseDialogZhaizhuWanliuBinding
import oms.mmc.fastdialog.core.RCenterPopupView

class HouseWanLiuDialog(var context: Activity) : RCenterPopupView<HouseDialogZhaizhuWanliuBinding>(context) {

    override fun getImplLayoutId(): Int = R.layout.house_dialog_zhaizhu_wanliu

    override fun onCreate() {
        super.onCreate()

        // Giving up closes the dialog and leaves the page
        TextViewUtils.setOnClick(viewBinding.vDialogGiveUp) {
            dismiss()
            context.finish()
        }
        TextViewUtils.setOnClick(viewBinding.vDialogContinue) {
            // Closes the popup and leaves the activity running.
            dismiss()
        }
    }

    fun showDialog() {
        XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(this).show()
    }
}
