/*
 * Flips the root comment's like state locally, moving the like count by one.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionCommentItemBean

object ToggleCommentLikeAction : Function1<QuestionCommentItemBean, Unit> {
    override fun invoke(it: QuestionCommentItemBean) {
        // For example, a liked comment with 5 likes ends with 4 likes and _like set to 0.
        if (it.rootComment.isLiked) {
            it.rootComment.like -= 1
            it.rootComment._like = 0
        } else {
            it.rootComment.like += 1
            it.rootComment._like = 1
        }
    }

}
