/*
 * Lists the manager's groups by name in a single-choice dialog with selectedGroupId's entry
 * checked; a tap closes the dialog and reports that group's id.
 */
package com.wz.platform.archive.ui.dialog

import android.app.AlertDialog
import android.content.Context
import app.archive.ContactArchiveManager

/** Picks one of the archive groups (ContactArchiveManager.groups); the picked group's id goes to the callback. */
class ArchiveSelectGroupDialog(private val context: Context, private val selectedGroupId: String) {
    private var callback: ((String) -> Unit)? = null

    fun setSelectedConfirmCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    fun show() {
        val groups = ContactArchiveManager.getInstance().groups
        // When no group has selectedGroupId, indexOfFirst gives -1 and the dialog opens with
        // nothing checked.
        AlertDialog.Builder(context)
            .setSingleChoiceItems(groups.map { it.name }.toTypedArray(), groups.indexOfFirst { it.id == selectedGroupId }) { dialog, which ->
                dialog.dismiss()
                // With no callback set, a pick only closes the dialog.
                callback?.invoke(groups[which].id)
            }
            .show()
    }
}
