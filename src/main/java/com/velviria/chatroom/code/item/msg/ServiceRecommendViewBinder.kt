/*
 * Binds a recommended-service card in the centre of the chat: the avatar, a heading chosen by the
 * viewer's role, and the service's name, price and description from the message's custom data.
 */
package com.velviria.chatroom.code.item.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resource.SpanUtils
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.tim.code.convert.TIMChatModel
import com.velviria.chatroom.tim.code.convert.TIMServerRecommendModel
import com.velviria.chatroom.widget.ExpandTextView

/** The "teacher_service" message: a service the teacher recommends, with the copy of the viewer's side. */
open class ServiceRecommendViewBinder(actionCallBack: BaseViewBinder.ActionCallback) :
    BaseViewBinder<TIMChatModel, ServiceRecommendViewBinder.BaseViewHolder>(actionCallBack) {

    override fun onBindViewHolder(holder: BaseViewHolder, item: TIMChatModel) {
        super.bindAvatar(holder, item)
        // If the custom data is not a TIMServerRecommendModel, only the avatar is bound and the
        // card's other views are left untouched.
        val model = item.customModel?.realData as? TIMServerRecommendModel ?: return
        // Teachers see the teacher copy; everyone else sees the user copy.
        val side = if (UserIdentityManager.getInstance().isTeacher()) model.teacher else model.user
        // Falls back to the generic service name when that side or its title is missing.
        holder.title.text = side?.title ?: SpanUtils.getStringRes(R.string.chat_server_name)
        holder.serviceTitle.text = model.service?.serviceName
        // A missing amount is shown as "0" in the price string.
        holder.price.text = SpanUtils.getFormattedString(R.string.chat_yuanbao_price, model.service?.amount ?: "0")
        holder.content.setContent(model.service?.intro, false, null)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflateCenterItem(inflater, R.layout.chat_room_im_server_recommend_item, parent))
    }

    class BaseViewHolder(itemView: View) : BaseViewBinder.BaseViewHolder(itemView) {
        val title: TextView = findCachedView(R.id.vServiceBeginTitle)
        val serviceTitle: TextView = findCachedView(R.id.vServiceTitle)
        val price: TextView = findCachedView(R.id.vServiceYuanBaoPrice)
        val content: ExpandTextView = findCachedView(R.id.evServiceContent)
    }
}
