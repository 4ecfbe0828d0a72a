/*
 * Lets ViewBinding-based fast fragments show and hide the host activity's loading UI, and does
 * nothing when the activity is null or is not a LoadingView.
 */
package com.wz.platform.base.ui.fragment

import androidx.viewbinding.ViewBinding

import com.wz.platform.base.util.LoadingView

import oms.mmc.fast.base.BaseFastFragment

/**
 * 功能只是配套LoadingView接口实现，当fragment有权属于某个Host的时候使用
 */
abstract class BaseLoadingFastFragment<T : ViewBinding> : BaseFastFragment<T>() {
    /**
     * Skipped silently when the host activity is not a LoadingView.
     */
    fun showLoading() {
        val host = activity
        if (host is LoadingView) {
            host.showLoading()
        }
    }

    /**
     * Hiding calls LoadingView.dismiss() on the host.
     */
    fun hideLoading() {
        val host = activity
        if (host is LoadingView) {
            host.dismiss()
        }
    }
}
