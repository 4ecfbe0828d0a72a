/*
 * A centered popup that loads a remote image and shows a button. Tapping the button runs the
 * caller's callback and then closes the popup.
 */
package com.wz.platform.compass.modules.house.ui.dialog

import androidx.fragment.app.FragmentActivity
import app.resource.TextViewUtils
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseDialogZhaiZhuBuyBinding
import oms.mmc.fastdialog.core.RCenterPopupView
import image.ImageLoader

class HouseBuyDialog(val activity: FragmentActivity, val callback: () -> Unit) :
    RCenterPopupView<HouseDialogZhaiZhuBuyBinding>(activity) {

    override fun getImplLayoutId() = R.layout.house_dialog_zhai_zhu_buy

    override fun onCreate() {
        super.onCreate()

        // The picture is loaded with the activity as context each time onCreate runs.
        ImageLoader.getInstance().loadImage(activity, "https://img.example/image/ed3900cd48eb030f3aaf3521edcd4dfd-620x840.png", viewBinding.vZhaiZhuBuyImg, 0)

        TextViewUtils.setOnClick(viewBinding.vZhaiZhuBuyInfoBtn) {
            // The callback runs before dismiss, so it executes while the popup is still attached.
            callback.invoke()
            dismiss()
        }
    }
}
