/*
 * Replaces the compass manager's unsupported-sensor toast with a dialog whose close button
 * dismisses it. When the check call returns false, a second notice dialog is also shown on top.
 */
package com.wz.platform.common.util

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import com.wz.platform.common.R
import android.app.Dialog
import oms.mmc.util.MmcChecker
import oms.mmc.widget.NoticeDialog

class CompassSensorManager(activity: Activity) : BaseCompassSensorManager(activity) {

    private val hostActivity = activity
    override fun showUnsupportedTip() {
        val dialog = Dialog(hostActivity)
        dialog.setContentView(R.layout.layout_no_dorrorel_dialog)
        // Both views are looked up in this layout and dereferenced with !!, so the layout must
        // contain both ids.
        val ivClose = dialog.findViewById<ImageButton>(R.id.fslp_no_dorrorel_dialog_comment_cancel)
        val btnComment = dialog.findViewById<Button>(R.id.fslp_no_dorrorel_btn_comment)
        ivClose!!.setOnClickListener {
            dismissOnClick(dialog, it)
        }
        btnComment!!.setOnClickListener {
            onEmptyClick(it)
        }
        dialog.show()

        if (!MmcChecker.check(hostActivity, false)) {
            val mmcDialog = NoticeDialog(hostActivity, oms.mmc.R.style.OMSMMCDialog)
            mmcDialog.show()
        }

    }

    private fun onEmptyClick(view: View) {
    }

    private fun dismissOnClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
