package com.wz.platform.base.ui.dialog

import android.content.Context

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView

class WzLoadingPopupView(
    context: Context
) : LoadingPopupView(context, 0) {

    /**
     * Set before super.show() runs and cleared once doAfterShow() or doAfterDismiss() finishes, so a show is refused in
     * between.
     */
    private var dismissRequested: Boolean = false

    override fun doAfterShow() {
        super.doAfterShow()
        dismissRequested = false
    }

    override fun show(): BasePopupView {
        dismissRequested = true
        return super.show()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        dismissRequested = false
    }

    fun isReadyToShow(): Boolean {
        if (dismissRequested) {
            return false
        }
        // A null dialog counts as not showing.
        return dialog?.isShowing != true
    }
}
