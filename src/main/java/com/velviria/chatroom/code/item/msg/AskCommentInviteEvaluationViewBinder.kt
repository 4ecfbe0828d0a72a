/*
 * Binds a centred invite-to-evaluate message. After loading the avatar and fixing the card width,
 * it reads a TIMAskCommentInviteEvaluationModel from the custom payload. It then sets the title,
 * subtitle and an action button. The button shows an "evaluated" style with no listener, or an
 * "evaluate" style that routes to the consult evaluation screen and carries the askComment in a
 * Bundle.
 */
package com.velviria.chatroom.code.item.msg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velviria.bountycommunity.R as BountyR
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.tim.code.convert.TIMAskCommentInviteEvaluationModel
import com.velviria.chatroom.tim.code.convert.TIMChatModel
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import router.RouterNavigator

open class AskCommentInviteEvaluationViewBinder(actionCallBack: BaseViewBinder.ActionCallback) :
        BaseViewBinder<TIMChatModel, AskCommentInviteEvaluationViewBinder.BaseViewHolder>(
                actionCallBack) {
    override fun onBindViewHolder(holder: BaseViewHolder, item: TIMChatModel) {
        super.bindAvatar(holder, item)
        // Only changes width on params that already exist; the new width takes effect at the next
        // layout pass.
        holder.containerView.layoutParams?.width = SpanUtils.dpToPxInt(315)

        // Any other payload type stops binding here, after avatar and width are set but before
        // texts and button change.
        val model = item.customModel?.realData as? TIMAskCommentInviteEvaluationModel ?: return

        var strTitle: String = model.user?.title ?: ""
        var strSubTitle: String = model.user?.subtitle ?: ""
        // Visibility is set on every bind, since a recycled holder's button might have been
        // hidden.
        holder.buttonView.visibility = View.VISIBLE
        // The evaluated branch clears any listener set by an earlier bind of this holder.
        if (model.askComment?.isEvaluated() == true) {
            holder.buttonView.setOnClickListener(null)
            holder.buttonView.text = SpanUtils.getStringRes(R.string.chat_has_evaluation)
            holder.buttonView.setTextColor(SpanUtils.getColorRes(BountyR.color.community_color_555))
            holder.buttonView.setBackgroundResource(BountyR.drawable.community_common_gray_btn_bg)
        } else {
            holder.buttonView.text = SpanUtils.getStringRes(R.string.chat_go_evaluation)
            holder.buttonView.setTextColor(SpanUtils.getColorRes(BountyR.color.community_color_6F4A22))
            holder.buttonView.setBackgroundResource(BountyR.drawable.community_common_btn_bg)

            holder.buttonView.setOnClickLambda {
                // The evaluated state is read again at tap time, so an askComment marked evaluated
                // after binding leads nowhere.
                if (model.askComment?.isEvaluated() == true) {
                    return@setOnClickLambda
                }
                val bundle = Bundle()
                // The receiving screen reads the askComment under this key, so it must be
                // Serializable.
                bundle.putSerializable("CHAT_INVITE_COMMENT_DATA", model.askComment)
                RouterNavigator.navigate("/chatroom/private_consult_evaluate", bundle)
            }
        }
        holder.titleView.text = strTitle
        // Turns literal backslash-n pairs into line breaks, e.g. "line1\\nline2" shows as two
        // lines.
        holder.contentView.text = strSubTitle.replace("\\n", "\n")
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflateCenterItem(inflater,
                R.layout.chat_room_im_ask_comment_invite_evaluation_item,
                parent))
    }

    /**
     * Looks up its four views inside the inflated centre shell at construction.
     */
    class BaseViewHolder(itemView: View) : BaseViewBinder.BaseViewHolder(itemView) {
        val containerView: LinearLayout = findCachedView(R.id.vAskCommentInviteEvaluationL)
        val titleView: TextView = findCachedView(R.id.vAskCommentInviteEvaluationTitle)
        val contentView: TextView = findCachedView(R.id.vAskCommentInviteEvaluationContent)
        val buttonView: TextView = findCachedView(R.id.vAskCommentInviteEvaluationBtn)
    }
}
