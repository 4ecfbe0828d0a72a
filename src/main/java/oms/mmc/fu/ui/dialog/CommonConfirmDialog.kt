package oms.mmc.fu.ui.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import oms.mmc.fu.R

/** A plain confirm dialog of the amulet pages: a title, a message, and a confirm and a cancel button. */
class CommonConfirmDialog(
    private val context: Context,
    private val title: String,
    private val message: String,
    private val confirmText: String,
    private val cancelText: String,
    private val onConfirm: () -> Unit,
) {
    fun show(): BasePopupView = XPopup.Builder(context)
        .asConfirm(title, message, cancelText, confirmText, { onConfirm() }, null, false, 0)
        .show()

    companion object {
        /** Leaving the wish form: confirming drops what was typed. */
        @JvmStatic
        fun confirmCancel(context: Context, onConfirm: () -> Unit) = CommonConfirmDialog(
            context, context.getString(R.string.fy_base_tips), context.getString(R.string.fy_edit_user_info_dialog_cancel_tip),
            context.getString(R.string.fy_base_ok), context.getString(R.string.fy_base_cancel), onConfirm
        ).show()

        /** Saving a wish form with fields left empty. */
        @JvmStatic
        fun confirmSave(context: Context, onConfirm: () -> Unit) = CommonConfirmDialog(
            context, context.getString(R.string.fy_base_tips), context.getString(R.string.fy_edit_user_info_dialog_save_tip),
            context.getString(R.string.fy_base_ok), context.getString(R.string.fy_base_cancel), onConfirm
        ).show()
    }
}
