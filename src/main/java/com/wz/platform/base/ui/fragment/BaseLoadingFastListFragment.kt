/*
 * Passes show and hide loading requests from a list fragment to its host activity, but only when
 * that activity implements LoadingView.
 */
package com.wz.platform.base.ui.fragment

import com.wz.platform.base.util.LoadingView

import oms.mmc.fastlist.base.BaseFastListFragment

abstract class BaseLoadingFastListFragment : BaseFastListFragment() {
    /**
     * Does nothing unless the host activity implements LoadingView.
     */
    fun showLoading() {
        val host = activity
        if (host is LoadingView) {
            host.showLoading()
        }
    }

    /**
     * Hiding maps onto LoadingView.dismiss().
     */
    fun hideLoading() {
        val host = activity
        if (host is LoadingView) {
            host.dismiss()
        }
    }
}
