/*
 * Per-activity unlock dialog flags, passed to every record loader call.
 */
package com.wz.platform.pay.user

import androidx.fragment.app.FragmentActivity

class UnlockDialogState(
    val activity: FragmentActivity,
) {
    var dialogShown: Boolean = false
    var cancelOnTouch: Boolean = false
}
