package com.velviria.bountycommunity.yuanbao.activity

import com.velviria.bountycommunity.base.BaseCommunityCommonActivity
import com.velviria.bountycommunity.yuanbao.fragment.WithdrawalProcessFragment
import oms.mmc.actresult.launcher.RequestPermissionLauncher

/** The steps to withdraw through the official account (its QR code can be saved). */
class WithdrawalProcessActivity : BaseCommunityCommonActivity() {
    private val permissionLauncher = RequestPermissionLauncher(this)

    override fun getFragmentClass(): Class<*> = WithdrawalProcessFragment::class.java

    /** Asks for the storage permission before the QR code is saved. */
    fun getPermissionLauncher(): RequestPermissionLauncher = permissionLauncher
}
