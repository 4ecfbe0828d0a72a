/*
 * Centered confirmation dialog for accepting an answer. Confirm closes it and runs
 * confirmCallback; cancel only closes it.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.R
import app.resource.setOnClickLambda

class QuestionAcceptAnswerDialog(
    context: Context,
    private val confirmCallback: () -> Unit
) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.QuestionAcceptDialogTvConfirm).setOnClickLambda {
            // The dialog closes before the callback runs, so the callback acts with the dialog
            // already dismissed.
            dismiss()
            confirmCallback.invoke()
        }
        findViewById<View>(R.id.QuestionAcceptDialogTvCancel).setOnClickLambda {
            dismiss()
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_question_accept_confirm
    }


}
