package oms.mmc.util

import android.content.Context

/**
 * The SDK's check that this copy of the app is a verified one. Nothing in this build can verify it, so the check
 * refuses; callers show NoticeDialog when it does.
 */
object MmcChecker {

    @JvmStatic
    fun check(context: Context, showTip: Boolean): Boolean = false
}
