/*
 * Centered tip popup whose confirm button opens the bounty publish screen and then closes it.
 * dismissListener runs on every dismissal, whether it comes from confirm or any other dismiss
 * path.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R

class QuestionNoReplyTipDialog(
    context: Context, private val dismissListener: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_question_noreply_tip

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.QuestionNoReplyDialogTvConfirm).setOnClickListener {
            onConfirmClicked(it)
        }
    }

    /**
     * dismissListener is reached through onDismiss, so it also fires after the confirm button's
     * dismiss.
     */
    override fun onDismiss() {
        super.onDismiss()
        onDismissed()
    }

    private fun onDismissed() {
        dismissListener()
    }

    private fun onConfirmClicked(it: View?) {
        // Navigation starts before dismiss(), so dismissListener runs after the publish screen has
        // been requested.
        CommunityIntentHelper.goBountyPublish(context)
        dismiss()
    }
}
