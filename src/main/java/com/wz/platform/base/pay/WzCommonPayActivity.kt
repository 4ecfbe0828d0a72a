/*
 * Hosts the payment page: the base container shows WzPayFragment, the status bar is set up through
 * StatusBarHelper after the base setup, immersive mode is off, and activity results are passed on
 * to the first attached fragment.
 */
package com.wz.platform.base.pay

import android.content.Intent
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import oms.mmc.fast.databinding.BaseContainerBinding
import com.wz.platform.base.util.StatusBarHelper

open class WzCommonPayActivity:BaseWzCommonActivity() {
    companion object {
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarHelper.setup(this)
    }

    override fun getFragmentClass(): Class<*> = WzPayFragment::class.java

    override fun isImmersive(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to the first fragment in the manager, which is where WzPayFragment
        // handles the coupon result; nothing happens when no fragment is attached.
        supportFragmentManager.fragments.firstOrNull()?.onActivityResult(requestCode, resultCode, data)
    }
    override fun createViewBinding(): BaseContainerBinding = BaseContainerBinding.inflate(layoutInflater)
}
