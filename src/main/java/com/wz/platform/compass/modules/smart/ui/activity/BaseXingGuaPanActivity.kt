/*
 * Gives the star-trigram dial screens one shared lifecycle. initView styles the status bar,
 * creates the permission launcher, applies insets, then calls initViews. initListener forwards to
 * initListeners. initData runs checkSplitScreen, stops if the activity is finishing, then calls
 * setData and loadData. onResume calls onPageShown. Subclasses supply the binding through
 * inflateBinding, and share requestPermission for screenshots and openIntroduce for the
 * introduction page.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import android.content.Intent

import androidx.viewbinding.ViewBinding

import com.wz.platform.base.util.WindowInsetsHelper

import app.compass.store.ScreenshotHelper

import com.wz.platform.base.util.StatusBarHelper

import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fast.base.BaseFastActivity

/**
 * 提取所有星卦盘界面的共享逻辑
 */
abstract class BaseXingGuaPanActivity<T : ViewBinding> : BaseFastActivity<T>() {

    /**
     * Set in initView and null before it; requestPermission hands it to the screenshot helper as
     * is.
     */
    private var permissionLauncher: RequestPermissionLauncher? = null

    protected val binding: T get() = getViewBinding()

    protected abstract fun inflateBinding(): T

    override fun createViewBinding(): T = inflateBinding()

    override fun initView() {
        super.initView()
        StatusBarHelper.applyStatusBarStyle(this)
        permissionLauncher = RequestPermissionLauncher(this)
        WindowInsetsHelper.applyStatusNavInsets(getViewBinding().root)
        initViews()
    }

    // The pages' hooks: views, listeners, the split-screen check, then their data; onPageShown each time the page shows.
    protected open fun initViews() {}

    protected open fun initListeners() {}

    protected open fun checkSplitScreen() {}

    protected open fun setData() {}

    protected open fun loadData() {}

    protected open fun onPageShown() {}

    override fun initListener() {
        super.initListener()
        initListeners()
    }

    override fun initData() {
        super.initData()
        checkSplitScreen()
        // If a subclass calls finish() in checkSplitScreen or earlier, setData and loadData are
        // skipped for the closing page.
        if (isFinishing) return
        setData()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        onPageShown()
    }

    // 1. 统一权限检查与截图流程
    protected fun requestPermission() {
        ScreenshotHelper.checkPermissionAndShot(
            this,
            permissionLauncher,
            "compassxinggua"
        ) {
            onPermissionGranted()
        }
    }

    // 权限通过后的回调，目前为空实现
    private fun onPermissionGranted() {}

    // 2. 统一介绍页跳转
    protected fun openIntroduce(type: String) {
        val intent = Intent(this, XingGuaIntroduceActivity::class.java).apply {
            putExtra("type", type)
        }
        startActivity(intent)
    }
}
