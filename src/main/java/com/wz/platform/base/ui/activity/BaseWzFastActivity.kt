/*
 * Adds a loading dialog to the view-binding activity by passing LoadingView calls to a helper
 * created in onCreate. Calls made before onCreate has run are ignored because the helper is still
 * null.
 */
package com.wz.platform.base.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.wz.platform.base.util.LoadingDialogHelper
import com.wz.platform.base.util.LoadingView
import oms.mmc.fast.base.BaseFastActivity

abstract class BaseWzFastActivity<T : ViewBinding> : BaseFastActivity<T>(), LoadingView {
    private var loadingHelper: LoadingDialogHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingHelper = LoadingDialogHelper(this)
    }

    override fun showLoading() {
        loadingHelper?.showLoading()
    }

    override fun dismiss() {
        loadingHelper?.dismissLoading()
    }
}
