/*
 * Renders the service-start card in a chat. Each bind reads a TIMServerBeginModel payload and
 * picks the teacher or user title and subtitle by the current user's role. It toggles between an
 * order-status label for teachers and a tappable intro link for others. It then fills the service
 * name, teacher info, expandable intro and price. Missing texts fall back to string resources, and
 * the price passes through formatAmount so whole amounts lose their decimals.
 */
package com.velviria.chatroom.code.item.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.tim.code.convert.TIMChatModel
import com.velviria.chatroom.tim.code.convert.TIMServerBeginModel
import com.velviria.chatroom.widget.ExpandTextView
import app.resource.dpToPxInt
import app.resource.getStringRes
import app.resource.setOnClickLambda

open class ServiceBeginViewBinder(actionCallBack: BaseViewBinder.ActionCallback) :
        BaseViewBinder<TIMChatModel, ServiceBeginViewBinder.BaseViewHolder>(actionCallBack) {

    override fun onBindViewHolder(holder: BaseViewHolder, item: TIMChatModel) {
        super.bindAvatar(holder, item)

        holder.container.layoutParams?.apply {
            width = 315.dpToPxInt()
        }

        val beginModel = item.customModel?.realData

        if (beginModel is TIMServerBeginModel) {
            // The role comes from the current user, not from the message sender, so both sides of
            // the chat can see different texts for the same message.
            val isTeacher = UserIdentityManager.getInstance().isTeacher()
            val title = if (isTeacher) {
                beginModel.teacher?.title
            } else {
                beginModel.user?.title
            }
            val subTitle = if (isTeacher) {
                beginModel.teacher?.subtitle
            } else {
                beginModel.user?.subtitle
            }
            // A null title, including a null teacher or user block, falls back to the default
            // resource string.
            holder.title.text = title ?: getStringRes(R.string.chat_server_is_efficient)

            // Teachers see only the order status, and everyone else sees only the intro link; the
            // click handler is attached only in the non-teacher branch.
            if (isTeacher) {
                holder.orderStatus.visibility = View.VISIBLE
                holder.intro.visibility = View.GONE
            } else {
                holder.orderStatus.visibility = View.GONE
                holder.intro.visibility = View.VISIBLE
                holder.intro.setOnClickLambda {
                    CommunityIntentHelper.goServiceIntro()
                }
            }

            // The subtitle may carry a literal backslash followed by n; this turns each such pair
            // into a real line break before display.
            holder.desc.text = subTitle?.replace("\\n", "\n") ?: getStringRes(R.string.chat_service_begin_desc_default)

            val serviceName = beginModel.service?.serviceName ?: getStringRes(R.string.chat_server_name)

            holder.serviceTitle.text = serviceName

            // A null teacher-number text leaves the view empty, since no fallback is given.
            holder.serviceInfo.text = beginModel.service?.teacherNumberInfo

            val content = beginModel.service?.intro ?: getStringRes(R.string.chat_server_intro)

            // 展开状态变化无需处理
            holder.content.setContent(content, false) {
            }

            // A missing amount becomes "0.0", which formatAmount shows as "0".
            val amount = beginModel.service?.amount ?: "0.0"

            holder.priceText.text = formatAmount(amount)


        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflateCenterItem(inflater, R.layout.chat_room_im_server_begin_item, parent))
    }

    class BaseViewHolder(itemView: View) : BaseViewBinder.BaseViewHolder(itemView) {
        val container: LinearLayout = findView(R.id.vServiceBeginL)
        val title: TextView = findView(R.id.vServiceBeginTitle)
        val intro: TextView = findView(R.id.vServiceBeginIntro)
        val orderStatus: TextView = findView(R.id.vServiceBeginIsOrder)
        val desc: TextView = findView(R.id.vServiceBeginDesc)
        val serviceTitle: TextView = findView(R.id.vServiceTitle)
        val serviceInfo: TextView = findView(R.id.vServiceInfo)
        val content: ExpandTextView = findView(R.id.evServiceContent)
        val priceText: TextView = findView(R.id.vServiceYuanBaoPrice)
    }

    // 整数金额不显示小数部分
    private fun formatAmount(amount: String): String {
        val value = amount.toDoubleOrNull() ?: 0.0
        return if (value % 1 == 0.0) {
            value.toInt().toString()
        } else {
            value.toString()
        }
    }
}
