package com.wz.platform.base.ui.fragment

import com.wz.platform.base.util.LoadingView

import oms.mmc.fastlist.base.BaseFastListFragment

abstract class BaseLoadingFastListFragment : BaseFastListFragment() {
    /**
     * Does nothing unless b implements LoadingView.
     */
    fun showLoading() {
        val host = b
        if (host is LoadingView) {
            host.showLoading()
        }
    }

    /**
     * Same check; hiding maps to dismiss().
     */
    fun hideLoading() {
        val host = b
        if (host is LoadingView) {
            host.dismiss()
        }
    }
}
