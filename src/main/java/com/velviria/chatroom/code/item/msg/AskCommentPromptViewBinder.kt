/*
 * Binds a received prompt message. It loads the avatar, shows the payload text with its tail
 * coloured and opens the question detail for the payload's askId when the text is tapped.
 */
package com.velviria.chatroom.code.item.msg

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.tim.code.convert.TIMAskCommentPromptModel
import com.velviria.chatroom.tim.code.convert.TIMChatModel
import app.resource.SpanUtils
import app.resource.setOnClickLambda

open class AskCommentPromptViewBinder(actionCallBack: BaseViewBinder.ActionCallback) :
    BaseViewBinder<TIMChatModel, AskCommentPromptViewBinder.BaseViewHolder>(actionCallBack) {

    override fun onBindViewHolder(holder: BaseViewHolder, item: TIMChatModel) {
        super.bindAvatar(holder, item)

        // Stops after the avatar when the payload is not a TIMAskCommentPromptModel, leaving the
        // text from any earlier bind.
        val model = item.customModel?.realData as? TIMAskCommentPromptModel ?: return
        val content = model.text
        val spannableString = SpannableString(content)
        // Colours the last five characters, e.g. "abcdefgh" gives "defgh". Text shorter than
        // five characters is coloured whole.
        val red = content.takeLast(5)
        SpanUtils.applyForegroundColor(spannableString, red, SpanUtils.getColorRes(R.color.c_e49e30))
        holder.contentView.text = spannableString

        holder.contentView.setOnClickLambda {
            // Uses the holder's itemView context, so the screen opens from wherever the list is
            // shown.
            CommunityIntentHelper.goQuestionDetail(holder.getContext(), model.askId)
        }
    }

    /**
     * Uses the receiver shell, so the prompt shows on the receiving side with the avatar view from
     * that layout.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(
            inflateReceiverItem(
                inflater,
                R.layout.chat_room_im_ask_comment_prompt_item,
                parent
            )
        )
    }

    class BaseViewHolder(itemView: View) : BaseViewBinder.BaseViewHolder(itemView) {
        val contentView: TextView = findCachedView(R.id.vContent)
    }
}
