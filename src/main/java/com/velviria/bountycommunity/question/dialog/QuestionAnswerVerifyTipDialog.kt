/*
 * Centered confirm/cancel popup: cancel only dismisses, while confirm dismisses and then runs
 * clickCallback.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.R

class QuestionAnswerVerifyTipDialog(context: Context, private val clickCallback: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_question_answer_verify_tip

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.QuestionAnswerVerifyTipTvConfirm).setOnClickListener {
            onConfirmClicked(it)

        }
        findViewById<TextView>(R.id.QuestionAnswerVerifyTipTvCancel).setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun onCancelClicked(it: View) {
        dismiss()
    }

    /**
     * Dismissal happens before the callback, so the callback runs while the popup is already
     * closing. The clicked view is not used.
     */
    private fun onConfirmClicked(it: View?) {
        dismiss()
        clickCallback.invoke()
    }

}
