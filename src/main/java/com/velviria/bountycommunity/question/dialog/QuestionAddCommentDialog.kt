/*
 * Bottom sheet that collects a question comment with a minimum length. It shows a prompt with the
 * maxLength number highlighted and a live character counter. On confirm it rejects blank text or
 * text shorter than maxLength with a toast. Otherwise it dismisses and hands the text to
 * addCommentCallback. showDialog wraps this instance in an XPopup that ignores outside taps, and
 * onCreate must have bound the views before clearInput is used.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.view.get
import config.ApiClient
import api.BountyUrls
import com.lxj.xpopup.XPopup
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import app.ui.util.showToast
import com.lxj.xpopup.core.BottomPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.databinding.DialogQuestionAddCommentBinding

class QuestionAddCommentDialog(
    context: Context,
    private val maxLength: Int,
    private val addCommentCallback: (String) -> Unit
) : BottomPopupView(context) {

    /**
     * Assigned in onCreate; calling clearInput before the popup has been created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: DialogQuestionAddCommentBinding

    override fun getImplLayoutId() = R.layout.dialog_question_add_comment

    override fun onCreate() {
        super.onCreate()
        viewBinding = DialogQuestionAddCommentBinding.bind(popupImplView)

        // 设置富文本：字数部分使用主题色并加粗
        val content = SpanUtils.formatString(R.string.question_master_add_comment_content, maxLength.toString())
        val spannable = SpannableString(content)
        // The styled range is the first occurrence of the number's text in the formatted prompt,
        // e.g. maxLength 50 styles the two characters "50".
        val start = content.indexOf(maxLength.toString())
        val end = start + maxLength.toString().length
        spannable.setSpan(ForegroundColorSpan(SpanUtils.getColor(R.color.community_main_theme_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.QuestionAddCommentDialogTvContent.text = spannable

        // 监听输入更新字数
        viewBinding.QuestionAddCommentDialogEtInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                val len = text.length
                // The counter always pairs the current length with the fixed 1200, whatever
                // maxLength is.
                val lenStr = SpanUtils.formatString(R.string.question_add_comment_length_tip, len, 1200)
                viewBinding.QuestionAddCommentDialogTvLengthTip.text = lenStr
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewBinding.QuestionAddCommentDialogTvConfirm.setOnClickLambda { onConfirmClick() }
        viewBinding.QuestionAddCommentDialogTvRule.setOnClickLambda { onRuleClick() }
    }

    private fun onRuleClick() {
        // 打开H5悬赏规则
        openRewardRule()
    }

    private fun openRewardRule() {
        // 从配置读取悬赏规则H5地址
        val url = ApiClient.getInstance().getConfig(BountyUrls.getRewardRuleUrlKey(), BountyUrls.getRewardRuleUrlDefault())
        CommunityIntentHelper.openH5Page(context, SpanUtils.getString(R.string.bounty_reward_rule_title), url!!)
    }

    fun showDialog() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    private fun onConfirmClick() {
        submitComment()
    }

    private fun submitComment() {
        val content = viewBinding.QuestionAddCommentDialogEtInput.text.toString()
        // Whitespace-only input counts as empty, so the hint toast is shown and the dialog stays
        // open.
        if (content.isEmpty() || content.trim().isEmpty()) {
            showToast(SpanUtils.getString(R.string.question_add_comment_hint))
            return
        }
        // With maxLength 20, a 15-character comment gets the too-short toast and nothing is
        // submitted.
        if (content.length < maxLength) {
            showToast(SpanUtils.formatString(R.string.question_master_add_comment_content_too_short, maxLength))
            return
        }
        // The dialog dismisses before the callback runs. The typed text is kept until the caller
        // invokes clearInput.
        dismiss()
        addCommentCallback(content)
    }

    fun clearInput() {
        viewBinding.QuestionAddCommentDialogEtInput.setText("")
    }
}
