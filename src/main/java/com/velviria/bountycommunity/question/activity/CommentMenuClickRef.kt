/*
 * Forwards a comment menu selection (action index, comment bean and list position) unchanged to
 * the activity's handleCommentAction.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionCommentItemBean

class CommentMenuClickRef(private val activity: QuestionDetailActivity) : Function3<Int, QuestionCommentItemBean, Int, Unit> {
    override fun invoke(actionIndex: Int, bean: QuestionCommentItemBean, position: Int) {
        activity.handleCommentAction(actionIndex, bean, position)
    }

}
