/*
 * No-argument callback that opens the verify page from the question detail activity through
 * CommunityIntentHelper.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.CommunityIntentHelper

class VerifyTipLoginCallback(private val activity: QuestionDetailActivity) : Function0<Unit> {
    override fun invoke() {
        CommunityIntentHelper.goVerifyPage(activity)
    }
}
