/*
 * A centered popup for editing a remark, which returns the text only after it passes validation.
 * onCreate fills the input with the given remark. On save, the text is checked in order: empty,
 * longer than 100, or containing a code point in the listed symbol ranges. Any of these shows a
 * toast and keeps the dialog open; otherwise the dialog closes and the callback receives the text.
 */
package com.wz.platform.archive.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.wz.platform.archive.R
import app.pay.ToastHelper
import app.resource.TextViewUtils
import java.util.regex.Pattern

class ArchiveUpdateRemarkDialog(
    context: Context,
    private val remark: String?,
    private val saveCallback: (remark: String) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_update_archive_remark

    override fun onCreate() {
        super.onCreate()

        val editText = findViewById<EditText>(R.id.UpdateArchiveRemarkDialogEtInput)
        val saveView = findViewById<TextView>(R.id.UpdateArchiveRemarkDialogTvSave)
        // A null or empty remark leaves the field as the layout defines it.
        if (!remark.isNullOrEmpty()) {
            editText.setText(remark)
        }
        TextViewUtils.setOnClickLambda(saveView) {
            val newRemark = editText.text.toString()
            when {
                TextUtils.isEmpty(newRemark) -> {
                    ToastHelper.showToastRes(context, R.string.archive_update_remark_empty)
                }
                // length counts UTF-16 units, so a character outside the Basic Multilingual Plane
                // counts as two toward the limit of 100.
                newRemark.length > 100 -> {
                    ToastHelper.showToastRes(context, R.string.archive_update_remark_length)
                }
                // Remarks containing emoji are rejected
                Pattern.compile("^.*[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}].*$", Pattern.DOTALL).matcher(newRemark).matches() -> {
                    ToastHelper.showToastRes(context, R.string.archive_input_remark_error)
                }
                else -> {
                    dismiss()
                    saveCallback.invoke(newRemark)
                }
            }
        }
    }
}
