/*
 * Adds a loading dialog to the pager activity through LoadingView and applies navigation bar
 * padding to the pager container once, in onCreate.
 */
package com.wz.platform.base.ui.activity

import android.os.Bundle
import com.wz.platform.base.util.LoadingDialogHelper
import com.wz.platform.base.util.LoadingView
import com.wz.platform.base.util.WindowInsetsHelper
import oms.mmc.fastpager.base.BaseFastPagerActivity

abstract class BaseWzPagerActivity : BaseFastPagerActivity(), LoadingView {
    /**
     * Null until onCreate runs, so showLoading and dismiss do nothing before then.
     */
    private var loadingHelper: LoadingDialogHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingHelper = LoadingDialogHelper(this)
        WindowInsetsHelper.applyNavBarInsets(getPagerContainer())
    }

    override fun showLoading() {
        loadingHelper?.showLoading()
    }

    override fun dismiss() {
        loadingHelper?.dismissLoading()
    }
}
