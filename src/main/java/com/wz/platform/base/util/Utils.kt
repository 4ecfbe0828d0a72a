package com.wz.platform.base.util

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

object Utils {
    private var top: WeakReference<Activity>? = null

    /** Kept by the app's activity lifecycle tracker on every resume. */
    fun setTopActivity(activity: Activity) {
        top = WeakReference(activity)
    }

    /** The last resumed activity while it is alive, as a FragmentActivity. */
    fun getTopActivity(): FragmentActivity? =
        (top?.get() as? FragmentActivity)?.takeUnless { it.isFinishing || it.isDestroyed }
}
