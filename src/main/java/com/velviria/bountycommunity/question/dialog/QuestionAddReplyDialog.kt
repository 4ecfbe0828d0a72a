/*
 * Bottom sheet for writing a reply to a comment. The caller first stores the target with
 * setReplyTarget (reply inside a thread) or setDirectReplyTarget (no parent item), along with a
 * list position. onShow turns the target's nickname into the input hint. On confirm, non-blank
 * text dismisses the sheet and reports content, a root id, a parent id and the stored position.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.get
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import app.ui.util.showToast
import com.lxj.xpopup.core.BottomPopupView
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.QuestionCommentItemBean
import com.velviria.bountycommunity.bean.QuestionCommentSingleData
import com.velviria.bountycommunity.databinding.DialogQuestionAddReplyBinding

class QuestionAddReplyDialog(
    context: Context,
    private val addCommentCallback: (content: String, rootId: String, parentId: String,index: Int) -> Unit
) : BottomPopupView(context) {

    private lateinit var viewBinding : DialogQuestionAddReplyBinding
    private var replyTarget: QuestionCommentSingleData? = null
    /**
     * A null parentItem selects the direct-reply id scheme in submitReply.
     */
    private var parentItem: QuestionCommentItemBean? = null
    private var position:Int = 0

    override fun getImplLayoutId() = R.layout.dialog_question_add_reply

    override fun onCreate() {
        super.onCreate()
        viewBinding = DialogQuestionAddReplyBinding.bind(popupImplView)

        viewBinding.QuestionAddReplyDialogTvConfirm.setOnClickLambda { onConfirmClick() }
        viewBinding.QuestionAddReplyDialogEtInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                val len = text.length
                // The counter always shows the current length against the fixed 1000.
                val lenStr = SpanUtils.formatString(R.string.question_add_comment_length_tip, len, 1000)
                viewBinding.QuestionAddReplyDialogTvLengthTip.text = lenStr
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onShow() {
        super.onShow()
        // The hint is only replaced when a target is set; with no target the previous hint stays.
        replyTarget?.let { reply ->
            viewBinding.QuestionAddReplyDialogEtInput.hint = SpanUtils.formatString(R.string.question_add_comment_reply_hint, reply.nickname)
        }
    }

    private fun onConfirmClick() {
        submitReply()
    }

    private fun submitReply() {
        val content = viewBinding.QuestionAddReplyDialogEtInput.text.toString()
        if (content.isEmpty() || content.trim().isEmpty()) {
            showToast(SpanUtils.getString(R.string.question_add_comment_hint))
            return
        }
        dismiss()
        // A missing target yields empty-string ids.
        val targetId = replyTarget?.id ?: ""
        val item =  parentItem
        if (item== null) {
            // For a direct reply both ids are the target's, e.g. target "c1" gives rootId "c1" and
            // parentId "c1".
            addCommentCallback(content,targetId,targetId,position)
        }else{
            // Inside a thread, replying to "r7" under root comment "c1" gives rootId "c1" and
            // parentId "r7". A missing root comment gives an empty rootId.
            val rootId = item.rootComment?.id ?: ""
            addCommentCallback(content,rootId,targetId,position)
        }
    }

    fun clearInput() {
        viewBinding.QuestionAddReplyDialogEtInput.setText("")
    }

    fun setReplyTarget(item: QuestionCommentItemBean?, data: QuestionCommentSingleData?,position:Int) {
        this.parentItem = item
        this.replyTarget = data
        this.position = position
    }

    fun setDirectReplyTarget(data: QuestionCommentSingleData?,position:Int) {
        this.parentItem = null
        this.replyTarget = data
        this.position = position
    }
}
