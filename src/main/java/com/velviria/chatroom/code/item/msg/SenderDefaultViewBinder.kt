/*
 * Binds the avatar and puts a fixed not-supported string in the outgoing text bubble, ignoring
 * whatever the message holds.
 */
package com.velviria.chatroom.code.item.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.tim.code.convert.TIMChatModel

/** A message of a kind this version does not show, sent by the user. */
open class SenderDefaultViewBinder(actionCallBack: BaseViewBinder.ActionCallback) :
    BaseViewBinder<TIMChatModel, SenderDefaultViewBinder.BaseViewHolder>(actionCallBack) {

    override fun onBindViewHolder(holder: BaseViewHolder, item: TIMChatModel) {
        super.bindAvatar(holder, item)
        // Every message routed here shows this same text, so nothing from an earlier bind of a
        // recycled row remains.
        holder.contentView.setText(R.string.chat_msg_not_support)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        // Reuses the sent-text layout, so this row looks like an ordinary outgoing text.
        return BaseViewHolder(inflateSenderItem(inflater, R.layout.chat_room_im_text_sender_item, parent))
    }

    class BaseViewHolder(itemView: View) : BaseViewBinder.BaseViewHolder(itemView) {
        val contentView: TextView = findCachedView(R.id.vContent)
    }
}
