/*
 * Shows a centered popup where the user edits an introduction text of at most 200 characters.
 * onCreate prefills the field from originIntroduce, links the cancel and confirm buttons, and
 * attaches TextLengthWatcher, which keeps the "n/200" counter and its colour current. Confirm
 * passes the text to submitText, which checks it and only then closes the popup and hands the text
 * to onConfirm.
 */
package com.velviria.bountycommunity.user.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.pay.ToastHelper
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.R

/**
 * 编辑达人简介弹窗
 */
class EditMasterIntroduceDialog(context: Context, private val originIntroduce: String,
                                private val onConfirm: (String) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_edit_master_introduce

    override fun onCreate() {
        super.onCreate()

        val etContent = findViewById<EditText>(R.id.EditMasterIntroduceEtContent)
        val tvLengthTip = findViewById<TextView>(R.id.EditMasterIntroduceTvLengthTip)
        findViewById<View>(R.id.EditMasterIntroduceTvCancel).setOnClickLambda { dismiss() }
        findViewById<View>(R.id.EditMasterIntroduceTvConfirm).setOnClickLambda { submitText(etContent.text.toString()) }
        // The counter is set here because the watcher is attached only afterwards, so the prefill
        // does not trigger it; with an empty original, the counter keeps the layout's text until
        // the first edit.
        if (originIntroduce.isNotEmpty()) {
            etContent.setText(originIntroduce)
            tvLengthTip.text = "${originIntroduce.length}/200"
        }
        etContent.addTextChangedListener(TextLengthWatcher(tvLengthTip))
    }

    private fun submitText(content: String) {
        when {
            // Empty text is checked first; the limit is inclusive, so 200 characters pass and 201
            // are rejected with a toast while the popup stays open.
            content.isEmpty() -> ToastHelper.showToastRes(context, R.string.question_detail_add_comment_empty_content)
            content.length > 200 -> ToastHelper.showToastRes(context, R.string.community_master_edit_dialog_too_long)
            else -> {
                // The popup closes before the callback runs, so onConfirm only ever gets text that
                // passed both checks.
                dismiss()
                onConfirm(content)
            }
        }
    }

    private class TextLengthWatcher(val view: TextView) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                val length = it.length
                view.text = "$length/200"
                // The counter turns to the alert colour once the text goes over the limit, e.g.
                // 201 characters shows "201/200" in red, while typing is still allowed.
                if (length > 200) {
                    view.setTextColor(SpanUtils.getColorRes(R.color.community_color_FC363C))
                } else {
                    view.setTextColor(SpanUtils.getColorRes(R.color.community_color_999))
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }
}
