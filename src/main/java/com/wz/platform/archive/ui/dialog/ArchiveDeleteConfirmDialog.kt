/*
 * Shows a centered confirm popup for deleting an archive, built from the dialog_confirm_delete
 * layout. The confirm view dismisses the popup and then runs the caller's callback, while the
 * cancel view only dismisses.
 */
package com.wz.platform.archive.ui.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.wz.platform.archive.R
import app.resource.setOnClick

/**
 * 档案删除弹窗
 */
class ArchiveDeleteConfirmDialog(
    context: Context,
    private val deleteConfirmCallback: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm_delete
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.DeleteConfirmDialogTvConfirm).setOnClick {
            onConfirmClick(it)
        }

        findViewById<View>(R.id.DeleteConfirmDialogTvCancel).setOnClick {
            onCancelClick(it)
        }
    }

    /**
     * The callback runs after dismiss is called, so the deletion is started only from the confirm
     * view and never on cancel.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        deleteConfirmCallback.invoke()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
