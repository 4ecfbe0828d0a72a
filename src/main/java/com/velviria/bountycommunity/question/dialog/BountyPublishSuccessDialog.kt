/*
 * Centered dialog shown after a question is published. It shows the remaining-time text and one
 * button, which opens that question's detail page and then runs the caller's callback. showNow
 * turns off back-press and outside-touch dismissal, so the button is the only way to close it.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import app.resource.getStringRes
import app.resource.setOnClickLambda

class BountyPublishSuccessDialog(
    context: Context,
    private val askId: String,
    private val lessTime: String,
    val callback: () -> Unit
) : CenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        val vDialogLessTime = findViewById<TextView>(R.id.vDialogLessTime)
        val vDialogBtn = findViewById<TextView>(R.id.vDialogBtn)
        // lessTime is placed in front of the resource text exactly as given, with no formatting.
        vDialogLessTime.text = lessTime + getStringRes(R.string.community_publish_success_tip2)
        vDialogBtn.setOnClickLambda {
            // Steps run in this order: dismiss, then open the detail page for askId, then run the
            // callback. The callback therefore runs after the detail screen has been requested.
            dismiss()
            CommunityIntentHelper.goQuestionDetail(context, askId)
            callback.invoke()
        }

    }

    override fun showNow() {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bounty_publish_success
    }


}
