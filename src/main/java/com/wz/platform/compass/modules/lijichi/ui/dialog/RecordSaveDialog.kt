/*
 * Shows a centered popup where the user types a note for a record. The save button passes the text
 * to the callback after closing the popup, and the close button only dismisses it.
 */
package com.wz.platform.compass.modules.lijichi.ui.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import com.lxj.xpopup.core.CenterPopupView
import com.wz.platform.base.ext.showToast
import com.wz.platform.compass.R
import app.resource.setOnClickLambda

class RecordSaveDialog(context: Context, private val saveCallback: (String) -> Unit) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.jiajv_layout_dialog_recordsave
    }

    override fun onCreate() {
        super.onCreate()
        val nameEdit = findViewById<EditText>(R.id.vSaveJiaJvRecordNameEdit)
        var recordBtn = findViewById<View>(R.id.vSaveJiaJvRecordBtn)
        recordBtn.setOnClickLambda {
            val text = nameEdit.text.toString()
            // Only an empty string is rejected, so whitespace-only text is accepted and reaches
            // the callback.
            if (text.isEmpty()) {
                showToast("备注不能为空!")
            } else {
                dismiss()
                saveCallback(text)
            }
        }
        var closeBtn = findViewById<View>(R.id.vSaveJiaJvRecordClose)
        closeBtn.setOnClickLambda {
            dismiss()
        }
    }

}
