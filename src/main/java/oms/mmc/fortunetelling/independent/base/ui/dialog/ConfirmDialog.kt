/*
 * Collects a title, a message and a listener, then builds and shows an AlertDialog from them when
 * show is called.
 */
package oms.mmc.fortunetelling.independent.base.ui.dialog

import android.app.AlertDialog
import android.content.Context
import oms.mmc.fortunetelling.independent.base.R

/** A question with a confirm and a cancel button; the listener hears which one was tapped. */
class ConfirmDialog(private val context: Context) {

    interface ClickListener {
        fun onConfirm()
        fun onCancel()
    }

    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var listener: ClickListener? = null
    private var dialog: AlertDialog? = null

    fun setTitleText(title: CharSequence?) {
        this.title = title
    }

    fun setContentRes(res: Int) {
        // Resolved at this call, so the text is read from the context now and not when show runs.
        content = context.getString(res)
    }

    fun setClickListener(listener: ClickListener) {
        this.listener = listener
    }

    fun show() {
        // Each call builds a new dialog, and dismiss closes only the newest one. The dialog is not
        // cancelable, so back or an outside tap never closes it and only one of the two buttons
        // ends it.
        dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton(R.string.base_confirm) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(R.string.base_cancel) { _, _ -> listener?.onCancel() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
