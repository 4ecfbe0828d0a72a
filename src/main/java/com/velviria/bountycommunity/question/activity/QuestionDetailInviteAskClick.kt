/*
 * On click, passes the current question's id to CommunityIntentHelper.goInviteAsk.
 */
package com.velviria.bountycommunity.question.activity

import android.view.View
import com.velviria.bountycommunity.CommunityIntentHelper

class QuestionDetailInviteAskClick(private val activity: QuestionDetailActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val questionId = activity.viewModelOf().questionDetailInfo?.questionId
        // Nothing happens while the detail info or its question id is null.
        questionId?.let {
            CommunityIntentHelper.goInviteAsk(activity, it)
        }
    }
}
