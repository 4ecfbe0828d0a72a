/*
 * Renders the service-end card in a chat. Each bind reads a TIMServerEndModel payload and branches
 * on whether the current user sent the message. The sender side shows the teacher texts with no
 * button. The other side shows the user texts plus an evaluation button, styled either as a
 * disabled "evaluated" state or as an active button that opens the evaluation page with the
 * consult order.
 */
package com.velviria.chatroom.code.item.msg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velviria.bountycommunity.R as CommunityR
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.tim.code.convert.TIMChatModel
import com.velviria.chatroom.tim.code.convert.TIMServerEndModel
import app.resource.dpToPxInt
import app.resource.getColorRes
import app.resource.getStringRes
import app.resource.setOnClickLambda
import router.RouterNavigator

open class ServiceEndViewBinder(actionCallBack: BaseViewBinder.ActionCallback) :
        BaseViewBinder<TIMChatModel, ServiceEndViewBinder.BaseViewHolder>(actionCallBack) {

    override fun onBindViewHolder(holder: BaseViewHolder, item: TIMChatModel) {
        super.bindAvatar(holder, item)

        holder.container.layoutParams?.apply {
            width = 315.dpToPxInt()
        }
        // isSelf decides which side's texts are shown and whether the evaluation button appears at
        // all.
        val isSelf = item.message.isSelf


        val endModel = item.customModel?.realData

        if (endModel is TIMServerEndModel) {
            val title: String
            val content: String?
            if (isSelf) {
                // A missing title becomes an empty string, while missing content stays null and
                // leaves its view empty.
                title = endModel.teacher?.title ?: ""
                content = endModel.teacher?.subtitle
                holder.button.visibility = View.GONE
            } else {
                title = endModel.user?.title ?: ""
                content = endModel.user?.subtitle
                holder.button.visibility = View.VISIBLE

                // A missing consult order counts as not evaluated, so the active button is shown.
                val evaluated = endModel.consultOrder?.isEvaluated ?: false
                if (evaluated) {
                    holder.button.text = getStringRes(R.string.chat_has_evaluation)
                    holder.button.setTextColor(getColorRes(CommunityR.color.community_color_555))
                    holder.button.setBackgroundResource(CommunityR.drawable.community_common_gray_btn_bg)
                    // Removes any listener left from an earlier bind of this holder, so tapping
                    // the evaluated button does nothing.
                    holder.button.setOnClickListener(null)
                } else {
                    holder.button.text = getStringRes(R.string.chat_go_evaluation)
                    holder.button.setTextColor(getColorRes(CommunityR.color.community_color_6F4A22))
                    holder.button.setBackgroundResource(CommunityR.drawable.community_common_btn_bg)
                    holder.button.setOnClickLambda {
                        val bundle = Bundle()
                        // The consult order travels in the bundle under this key to the evaluation
                        // route opened next.
                        bundle.putSerializable("TIM_SERVER_CONSULT_ORDER_MODEL", endModel.consultOrder)
                        RouterNavigator.openPage("/chatroom/private_consult_evaluate", bundle)
                    }
                }
            }

            holder.title.text = title
            // Turns each literal backslash-n pair from the payload into a real line break.
            holder.content.text = content?.replace("\\n", "\n")
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflateCenterItem(inflater, R.layout.chat_room_im_server_end_item, parent))
    }

    class BaseViewHolder(itemView: View) : BaseViewBinder.BaseViewHolder(itemView) {
        val container: LinearLayout = findView(R.id.vServerEndL)
        val title: TextView = findView(R.id.vServerEndTitle)
        val content: TextView = findView(R.id.vServerEndContent)
        val button: TextView = findView(R.id.vServerEndBtn)
    }
}
