/*
 * Gives subclasses a loading dialog through LoadingView and pads the base_container view for the
 * system bars. Immersive screens, the default, get both status and navigation bar padding, and the
 * others get navigation bar padding only.
 */
package com.wz.platform.base.ui.activity

import android.os.Bundle
import com.wz.platform.base.R
import com.wz.platform.base.util.LoadingDialogHelper
import com.wz.platform.base.util.LoadingView
import com.wz.platform.base.util.WindowInsetsHelper
import oms.mmc.fast.base.BaseCommonActivity

abstract class BaseWzCommonActivity : BaseCommonActivity(), LoadingView {
    private var loadingHelper: LoadingDialogHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Until this assignment the helper is null, so showLoading and dismiss do nothing before
        // onCreate runs.
        loadingHelper = LoadingDialogHelper(this)
        if (isImmersive()) {
            WindowInsetsHelper.applyStatusNavInsets(findViewById(R.id.base_container))
        } else {
            WindowInsetsHelper.applyNavBarInsets(findViewById(R.id.base_container))
        }
    }

    override fun isImmersive(): Boolean = true

    override fun showLoading() {
        loadingHelper?.showLoading()
    }

    override fun dismiss() {
        loadingHelper?.dismissLoading()
    }
}
