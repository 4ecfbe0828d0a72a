/*
 * Shows a centered popup with three buttons, each of which dismisses it. The answer-first button
 * reports false to the caller's callback and the watch-now button reports true, while cancel
 * closes the popup without calling back.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.R

/**
 * use:  问题围观他人回答确认弹窗
 */
class QuestionWatchOtherAnswerConfirmDialog(context: Context, private val clickCallback: ((watchNow: Boolean) -> Unit)) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_question_watch_other_answer_confirm
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.QuestionWatchOtherAnswerTvAnswerFist).setOnClickListener {
            // Dismissal comes before the callback in both choice handlers, so the callback runs
            // once the popup has started closing.
            dismiss()
            clickCallback.invoke(false)
        }
        findViewById<TextView>(R.id.QuestionWatchOtherAnswerTvWatchNow).setOnClickListener {
            dismiss()
            clickCallback.invoke(true)
        }
        findViewById<TextView>(R.id.QuestionWatchOtherAnswerTvCancel).setOnClickListener {
            dismiss()
        }

    }

}
