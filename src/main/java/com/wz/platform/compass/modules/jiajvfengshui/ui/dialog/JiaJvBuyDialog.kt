/*
 * Shows a centered popup with a remote image and two choices, both of which close it: one runs the
 * caller's callback, the other asks the home service, if there is one, to open its vip tab.
 */
package com.wz.platform.compass.modules.jiajvfengshui.ui.dialog

import androidx.fragment.app.FragmentActivity

import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.JiajvDialogBuyJiajvBinding

import image.ImageLoader

import oms.mmc.fastdialog.core.RCenterPopupView

import service.hub.ServiceHub

import app.resource.setOnClickLambda

/**
 * @description: 购买弹窗
 **/
class JiaJvBuyDialog(val activity: FragmentActivity, val callback: () -> Unit) :
    RCenterPopupView<JiajvDialogBuyJiajvBinding>(activity) {
    /**
     * Supplies the XML layout that the base popup inflates into the view binding used in onCreate.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.jiajv_dialog_buy_jiajv
    }

    override fun onCreate() {
        super.onCreate()
        // The image loads into the binding's image view once the popup is created, using the
        // hosting activity as the load context.
        ImageLoader.getInstance().loadImage(
            activity,
            "https://img.cdn.example/image/2aaecb2c5dfe100109e41044fff3bab8-620x840.png",
            viewBinding.vJiaJvBuyInfoImage,
            0
        )
        viewBinding.vJiaJvBuyInfoJiajv.setOnClickLambda {
            // The callback runs before dismiss, so it executes while the popup is still showing.
            callback()
            dismiss()
        }
        viewBinding.vJiaJvBuyInfoVip.setOnClickLambda {
            val service=ServiceHub.getInstance().homeService
            // When the hub has no home service the ?. call opens nothing, but the popup is still
            // dismissed.
            service?.openHomeTab(activity,"vip","")
            dismiss()
        }
    }
}
