/*
 * Copies text to the system clipboard and shows a toast built from the copy-tip string resource.
 */
package com.wz.platform.base.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util.AppContextHolder
import com.wz.platform.base.R
import app.pay.ToastHelper

/**
 * 剪切板辅助类。
 */
object ClipboardHelper {

    /** 将文本内容写入系统剪切板并提示。 */
    fun copyToClipboard(content: String) {
        val context = AppContextHolder.getInstance().context
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is null; only the plain-text content is set.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content))
        ToastHelper.showToastRes(context, R.string.base_common_content_copy_tip)
    }
}
