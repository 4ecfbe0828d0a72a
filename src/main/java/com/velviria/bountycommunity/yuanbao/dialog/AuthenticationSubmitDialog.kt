/*
 * Shows a centered confirmation popup with the five certification fields passed to the
 * constructor, and submits them through YuanBaoRepository.applyTeacher when the submit view is
 * tapped. onCreate fills one text view per field and builds a multi-line summary of the same
 * values before the click handler is set. A non-null result in the success callback copies that
 * summary to the clipboard, notifies CommunityLibManager, shows a toast and reports true to
 * callBack. A null result or the error callback reports false, and every path through either
 * callback then dismisses the popup.
 */
package com.velviria.bountycommunity.yuanbao.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import app.pay.ToastHelper

/**
 * callBack is always invoked before dismiss, so the caller sees the outcome while the popup is
 * still attached.
 */
class AuthenticationSubmitDialog(
    private val context: FragmentActivity,
    private val name: String,
    private val phone: String,
    private val work: String,
    private val goodAt: String,
    private val experience: String,
    private var callBack: (success: Boolean) -> Unit
) :
    CenterPopupView(context) {

    interface SubmitListener

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_authentication_submit
    }

    /**
     * ClipData is given a null label, so the clip carries no description, and setPrimaryClip
     * replaces whatever the clipboard held.
     */
    private fun copyToClipboard(text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(null, text)
        clipboardManager.setPrimaryClip(clipData)
    }

    /**
     * Each field is a string-resource label followed by its value, with a line break between
     * fields but none after the last, so the five fields give four line breaks; an empty value
     * still leaves its label in place.
     */
    private fun getMsgStringBuilder(): String {
        val builder = StringBuilder()
            .append(SpanUtils.getStringRes(R.string.user_authentication_input_name))
            .append(name)
            .appendLine()
            .append(SpanUtils.getStringRes(R.string.user_authentication_phone_number))
            .append(phone)
            .appendLine()
            .append(SpanUtils.getStringRes(R.string.user_authentication_work_status))
            .append(work)
            .appendLine()
            .append(SpanUtils.getStringRes(R.string.user_authentication_good_at))
            .append(goodAt)
            .appendLine()
            .append(SpanUtils.getStringRes(R.string.user_authentication_experience))
            .append(experience)
        return builder.toString()
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<AppCompatTextView>(R.id.vMsgNameTv).text = name
        findViewById<AppCompatTextView>(R.id.vMsgPhoneTv).text = phone
        findViewById<AppCompatTextView>(R.id.vMsgWorkTv).text = work
        findViewById<AppCompatTextView>(R.id.vMsgGoodAtTv).text = goodAt
        findViewById<AppCompatTextView>(R.id.vMsgExperienceTv).text = experience

        // Built once before the listener, so repeated taps reuse the same text; the fields are
        // read-only and cannot drift from it.
        val msgStringBuilder = getMsgStringBuilder()
        findViewById<View>(R.id.vSubmitAndAddTeacher).setOnClickLambda {
            YuanBaoRepository.applyTeacher(
                name, phone, work, goodAt, experience,
                { applyData ->
                    if (applyData != null) {
                        // The copy happens only when applyData is non-null, and it runs before the
                        // notification and toast.
                        copyToClipboard(msgStringBuilder)
                        CommunityLibManager.getInstance().notifyApplySubmitted()
                        ToastHelper.showToastText(context, "提交成功，请等待审核")
                        callBack(true)
                    } else {
                        callBack(false)
                    }
                    // Runs after either branch, so a null applyData also closes the popup.
                    dismiss()
                },
                { msg ->
                    ToastHelper.showToastText(context, "$msg，提交失败")
                    callBack(false)
                    dismiss()
                })
        }
    }
}
