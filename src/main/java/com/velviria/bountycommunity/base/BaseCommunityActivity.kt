package com.velviria.bountycommunity.base

import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.impl.LoadingPopupView
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.utils.showLoadingDialog
import com.velviria.bountycommunity.utils.StatusBarUtils
import oms.mmc.fast.base.BaseFastActivity

abstract class BaseCommunityActivity<T : ViewBinding> : BaseFastActivity<T>() {

    private var loadingPopup: LoadingPopupView? = null

    /**
     * 根据loading弹窗展示状态，状态为未处于展示状态时调用展示loading
     *
     * @param loadingContent loading弹窗文案
     */
    open fun showLoading(loadingContent: String = getString(R.string.community_common_loading)) {
        // Returns early while the current popup is still showing, so repeated calls never stack a
        // second loading dialog.
        loadingPopup?.let {
            if (it.dialog?.isShowing == true) return
        }
        loadingPopup = showLoadingDialog(this, loadingContent, true)
    }

    /**
     * 尝试关闭loading弹窗
     */
    open fun dismissLoading() {
        // No-op when no loading popup has been created yet.
        loadingPopup?.dismiss()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Runs after the base setup, so these status bar settings are applied last.
        StatusBarUtils.apply(this)
    }

}
