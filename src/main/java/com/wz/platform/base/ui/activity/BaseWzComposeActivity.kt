/*
 * Adds a loading dialog to the Compose base activity, along with two window tweaks chosen by
 * overridable flags. Status bar styling is off by default, and status bar padding on the root
 * content view is on by default. Both flags are read once in onCreate, after super.onCreate.
 */
package com.wz.platform.base.ui.activity

import android.os.Bundle
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.util.LoadingDialogHelper
import com.wz.platform.base.util.LoadingView
import com.wz.platform.base.util.WindowInsetsHelper
import oms.mmc.compose.fast.base.BaseComposeActivity

abstract class BaseWzComposeActivity : BaseComposeActivity(), LoadingView {
    /**
     * Null until onCreate runs, so earlier showLoading and dismiss calls are no-ops.
     */
    private var loadingHelper: LoadingDialogHelper? = null

    open fun isStatusBarEnabled(): Boolean = false

    open fun isContentInsetEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isStatusBarEnabled()) {
            StatusBarHelper.applyStatusBar(this)
        }
        loadingHelper = LoadingDialogHelper(this)
        if (isContentInsetEnabled()) {
            WindowInsetsHelper.applyStatusBarInsets(findViewById(android.R.id.content))
        }
    }

    override fun showLoading() {
        loadingHelper?.showLoading()
    }

    override fun dismiss() {
        loadingHelper?.dismissLoading()
    }
}
