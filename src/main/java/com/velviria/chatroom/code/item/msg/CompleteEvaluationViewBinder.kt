/*
 * Renders a finished-evaluation chat message as a centered card. The holder looks up the card's
 * views once. Each bind then sets the sender avatar through the base class, fixes the card width,
 * and fills the reviewer avatar, nickname, date, numeric score, star bar and body from the
 * message's custom payload. No card field is written unless the payload is a
 * TIMCompleteEvaluationModel.
 */
package com.velviria.chatroom.code.item.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velviria.bountycommunity.view.WeldaNoRatingBar
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.tim.code.convert.TIMChatModel
import com.velviria.chatroom.tim.code.convert.TIMCompleteEvaluationModel
import com.velviria.chatroom.util.ImageLoadHelper
import app.resource.dpToPxInt

open class CompleteEvaluationViewBinder(actionCallBack: BaseViewBinder.ActionCallback) :
        BaseViewBinder<TIMChatModel, CompleteEvaluationViewBinder.BaseViewHolder>(actionCallBack) {


    override fun onBindViewHolder(holder: BaseViewHolder, item: TIMChatModel) {
        super.bindAvatar(holder, item)

        // The width is set only when the root already has layout params; 345 dp is converted to
        // pixels for the current screen.
        holder.root.layoutParams?.apply {
            width = 345.dpToPxInt()
        }

        val evaluationModel = item.customModel?.realData

        if (evaluationModel is TIMCompleteEvaluationModel) {
            ImageLoadHelper.loadIdentityImage(holder.avatar, evaluationModel.avatar)
            holder.nickname.text = evaluationModel.nickname
            holder.date.text = evaluationModel.createdAt
            // A rating that does not parse, such as an empty string, shows as "0.0". A parsed
            // value prints as a Float, so "4" shows as "4.0".
            holder.rank.text = "${(evaluationModel.rating.toFloatOrNull() ?: 0f)}"
            // The star bar uses the same parse and fallback as the score text, so the two always
            // agree.
            holder.ratingBar.setRating(evaluationModel.rating.toFloatOrNull() ?: 0f)
            holder.content.text = evaluationModel.content
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflateCenterItem(inflater, R.layout.chat_room_im_complete_evaluation_item, parent))
    }



    class BaseViewHolder(itemView: View) : BaseViewBinder.BaseViewHolder(itemView) {
        val root = findView<ConstraintLayout>(R.id.vCompleteEvaluationL)
        val avatar: ImageView = findView(R.id.vAvatar)

        //作者昵称
        val nickname: TextView = findView(R.id.vNickname)

        //日期
        val date: TextView = findView(R.id.vDate)

        //评分
        val rank: TextView = findView(R.id.vRank)

        //评价
        val ratingBar: WeldaNoRatingBar = findView(R.id.vScoreRatingBar)

        //内容
        val content: TextView = findView(R.id.vContent)

    }
}
