/*
 * Shows and hides one loading popup per helper, built on first use and reused afterwards.
 */
package com.wz.platform.base.util

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.impl.LoadingPopupView
import com.wz.platform.base.R
import com.wz.platform.base.ui.dialog.WzLoadingPopupView
import app.resource.getStringRes

/**
 * 加载 Dialog 辅助类。
 *
 * 封装 LoadingPopupView 的创建和显示/隐藏。
 */
class LoadingDialogHelper(private val activity: FragmentActivity) {

    private var loadingPopup: WzLoadingPopupView? = null

    /** 显示加载 Dialog（如果尚未创建则新建）。 */
    fun showLoading() {
        // The popup is created once and kept, so repeated calls reuse the same view with its
        // spinner style and loading title.
        if (loadingPopup == null) {
            loadingPopup = WzLoadingPopupView(activity).apply {
                setStyle(LoadingPopupView.Style.Spinner)
                setTitle(getStringRes(R.string.base_common_loading))
            }
        }
        // Shows only when isReadyToShow returns true.
        if (loadingPopup?.isReadyToShow() == true) {
            loadingPopup?.show()
        }
    }

    /** 关闭加载 Dialog。 */
    fun dismissLoading() {
        // Does nothing when showLoading has never created a popup.
        loadingPopup?.dismiss()
    }
}
