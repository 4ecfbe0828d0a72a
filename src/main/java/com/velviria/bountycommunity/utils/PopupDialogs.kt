/*
 * Builds XPopup dialogs for the community module: a text-input confirm, a plain confirm, a loading
 * spinner with a time-out, and an archive picker built on the confirm. Each function shows its
 * dialog and returns the view, so callers can dismiss or inspect it. The input and confirm dialogs
 * ignore back presses and outside touches, while the loading dialog allows both only when
 * cancelable. In the archive picker the cancel button carries userText and runs onButton1ClickCB,
 * and the confirm button carries selfText and runs onConfirmCB.
 */
package com.velviria.bountycommunity.utils

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.resource.SpanUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.velviria.bountycommunity.R
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/** 基础输入对话框 */
fun showInputDialog(
    context: Context,
    title: String,
    hintContent: String,
    maxLength: Int = 50,
    content: String = "",
    cancelText: String = SpanUtils.getStringRes(R.string.base_cancel),
    confirmText: String = SpanUtils.getStringRes(R.string.base_sure),
    cancelListener: OnCancelListener = OnCancelListener {
        // 用户取消回调
    },
    cancelable: Boolean = false,
    confirmListener: (String?) -> Unit,
): ConfirmPopupView {
    // Declared before the popup exists so the confirm listener can capture it; it is assigned
    // after show(), and on confirm the listener passes the field's trimmed text at tap time, or
    // null if the field was never found.
    var editText: EditText? = null
    val listener = OnConfirmListener {
        confirmListener(editText?.text?.toString()?.trim())
    }

    val view =
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                title,
                content,
                cancelText,
                confirmText,
                listener,
                cancelListener,
                cancelable,
                R.layout.dialog_community_common_input
            )

    // show() comes before the lookups, which need the custom layout's et_input and tv_input_length
    // ids; the !! assertions throw if either view is missing.
    view.show()

    editText = view.findViewById(R.id.et_input)
    val lengthHint = view.findViewById<TextView>(R.id.tv_input_length)!!
    editText!!.hint = hintContent
    editText!!.setText(content)
    // The length filter caps typed and pasted edits at maxLength characters.
    editText!!.filters = arrayOf(InputFilter.LengthFilter(maxLength))

    editText!!.addTextChangedListener(
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            // Runs after every edit, e.g. 12 characters with maxLength 50 shows 12/50.
            override fun afterTextChanged(s: Editable?) {
                val count = s?.toString()?.length ?: 0
                lengthHint.text = "$count/$maxLength"
            }
        },
    )
    // Seeds the counter from content, because the watcher was attached after setText and did not
    // fire for the preset text.
    lengthHint.text = "${content.length}/$maxLength"
    return view
}

/** 基础确认对话框 */
fun showConfirmDialog(
    context: Context,
    content: CharSequence,
    title: String = SpanUtils.getStringRes(R.string.community_confirm_title),
    cancelText: String = SpanUtils.getStringRes(R.string.base_cancel),
    confirmText: String = SpanUtils.getStringRes(R.string.base_sure),
    cancelListener: OnCancelListener = OnCancelListener {
        // 用户取消回调
    },
    cancelable: Boolean = false,
    confirmListener: OnConfirmListener,
): ConfirmPopupView {
    val view =
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                title,
                content,
                cancelText,
                confirmText,
                confirmListener,
                cancelListener,
                cancelable,
                R.layout.dialog_community_common_confirm,
            )

    view.show()
    return view
}

/**
 * 基础加载对话框
 *
 * 显示 10 秒后若仍在显示则自动关闭。
 * @param context 上下文
 * @param title 提示内容
 * @param cancelable 是否可取消，默认 false
 * @return [LoadingPopupView]
 */
fun showLoadingDialog(
    context: Context,
    title: String,
    cancelable: Boolean = false,
): LoadingPopupView {
    val dialog =
        XPopup.Builder(context)
            .dismissOnBackPressed(cancelable)
            .dismissOnTouchOutside(cancelable)
            .asLoading(title)

    dialog.setBackgroundResource(R.drawable.common_loading_bg)
    dialog.show()
    // 超时保护：10 秒后若仍在显示则强制关闭
    dialog.postDelayed({
        if (dialog.isShow) {
            dialog.dismiss()
        }
    }, 10000L)
    return dialog
}

/** 选择档案对话框：[selfText] 选自己的档案（[onConfirmCB]），[userText] 用咨询用户的资料（[onButton1ClickCB]） */
fun showArchiveSelectDialog(
    context: Context,
    content: String,
    title: String,
    selfText: String,
    userText: String,
    onConfirmCB: () -> Unit,
    onButton1ClickCB: () -> Unit,
): ConfirmPopupView = showConfirmDialog(
    context,
    content,
    title,
    cancelText = userText,
    confirmText = selfText,
    cancelListener = OnCancelListener { onButton1ClickCB() },
    cancelable = false,
) { onConfirmCB() }
