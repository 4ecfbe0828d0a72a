package com.wz.platform.base.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the phone is online.
 */
object NetworkHelper {

    /** True when the active network is connected; false without a context or a network. */
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
