package com.wz.platform.base.ui.dialog

import android.content.Context

import com.lxj.xpopup.impl.LoadingPopupView

class WzLoadingPopupView(
    context: Context
) : LoadingPopupView(context, 0) {

    /**
     * Set before super.O() runs and cleared once I() or v() finishes, so a show is refused in
     * between.
     */
    private var dismissRequested: Boolean = false

    override fun I() {
        super.I()
        dismissRequested = false
    }

    override fun O() {
        dismissRequested = true
        super.O()
    }

    override fun v() {
        super.v()
        dismissRequested = false
    }

    fun isReadyToShow(): Boolean {
        if (dismissRequested) {
            return false
        }
        // A null m counts as not showing.
        return m?.isShowing != true
    }
}
