package com.velviria.bountycommunity.bean

import java.io.Serializable

/**
 * An answer row of a question's detail: the answer, its replies once fetched, whether its replies are hidden, and
 * whether its content is locked (only the first answer shows, locked, until the viewer answers or watches).
 */
class QuestionCommentItemBean(
    var rootComment: QuestionCommentSingleData,
    var replyComment: List<QuestionCommentSingleData>?,
) : Serializable {
    var isNeedLockContent: Boolean = false
    var currentHideReplyComment: Boolean = true

    val isCurrentHideReplyComment: Boolean
        get() = currentHideReplyComment

    var isShowReply: Boolean
        get() = !currentHideReplyComment
        set(value) {
            currentHideReplyComment = !value
        }
}
