package com.velviria.bountycommunity.base

import android.app.Activity
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.viewmodel.ViewModelBinding
import com.lxj.xpopup.impl.LoadingPopupView
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.utils.showLoadingDialog
import com.velviria.bountycommunity.utils.StatusBarUtils
import oms.mmc.fast.base.BaseFastActivity

abstract class BaseCommunityActivity<T : ViewBinding> : BaseFastActivity<T>() {

    private var loadingPopup: LoadingPopupView? = null

    val binding: T
        get() = viewBinding

    val activityContext: Activity
        get() = this

    /** The page's binding (a subclass gives one of createBinding, inflateBinding or createViewBinding). */
    open fun createBinding(): T? = null

    open fun inflateBinding(): T? = null

    override fun createViewBinding(): T = createBinding() ?: inflateBinding() ?: error("${javaClass.name} gives no binding")

    /**
     * The page's view model with its lists' adapters, for a data-binding page: its binding (variable 0) puts them
     * and the view model's values on the page.
     */
    open fun createRecyclerConfig(): ViewModelBinding? = null

    override fun createViewModelBinding(): ViewModelBinding? {
        val page = createRecyclerConfig() ?: return null
        (viewBinding as? ViewDataBinding)?.let {
            it.lifecycleOwner = this
            it.setVariable(0, page)
        }
        return null
    }

    override fun initView() {
        super.initView()
        initViews()
    }

    open fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After initView and initData: the page's first data.
        setData()
        loadData()
    }

    open fun setData() {}

    open fun loadData() {}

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
