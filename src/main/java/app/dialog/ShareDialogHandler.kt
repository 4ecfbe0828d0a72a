/*
 * Forwards a share result to PayResultHandler, passing value before code, and ignores dismiss and
 * cancel.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler

/**
 * ShareDialogHandler
 */
class ShareDialogHandler(private val activity: FragmentActivity) : ShareDialogCallback {
    override fun onDismiss() {
        // ignore
    }

    override fun share(code: String, value: String) {
        PayResultHandler.handleResult(activity, value, code)
    }

    override fun onCancel() {
        // ignore
    }

}
