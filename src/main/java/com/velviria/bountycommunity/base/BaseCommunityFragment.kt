/*
 * Base view-binding fragment: its binding comes from createBinding, else inflateBinding, else an
 * error naming the class. setData runs after initData, and one loading popup is kept and reused.
 */
package com.velviria.bountycommunity.base

import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.impl.LoadingPopupView
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.utils.showLoadingDialog
import oms.mmc.fast.base.BaseFastFragment

abstract class BaseCommunityFragment<T : ViewBinding> : BaseFastFragment<T>() {

    private var loadingPopup: LoadingPopupView? = null

    val binding: T
        get() = viewBinding

    /** The page's binding (a subclass gives one of createBinding, inflateBinding or createViewBinding). */
    open fun createBinding(): T? = null

    open fun inflateBinding(): T? = null

    override fun createViewBinding(): T = createBinding() ?: inflateBinding() ?: error("${javaClass.name} gives no binding")

    override fun initData() {
        super.initData()
        setData()
    }

    open fun setData() {}

    /**
     * 根据loading弹窗展示状态，状态为未处于展示状态时调用展示loading
     *
     * @param loadingContent loading弹窗文案
     */
    open fun showLoading(loadingContent: String = getString(R.string.community_common_loading)) {
        loadingPopup?.let {
            // A popup whose dialog is showing blocks a second one; a null or hidden dialog lets a
            // new popup replace the field.
            if (it.dialog?.isShowing == true) return
        }
        loadingPopup = showLoadingDialog(_mActivity, loadingContent, true)
    }

    /**
     * 尝试关闭loading弹窗
     */
    open fun dismissLoading() {
        // Does nothing when no popup has been shown.
        loadingPopup?.dismiss()
    }
}
