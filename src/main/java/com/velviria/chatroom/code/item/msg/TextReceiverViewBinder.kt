/*
 * Binds a received text message: the avatar, then the text of the message's text element in the
 * incoming bubble.
 */
package com.velviria.chatroom.code.item.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.tim.code.convert.TIMChatModel

/** A text the other side sent. */
open class TextReceiverViewBinder(actionCallBack: BaseViewBinder.ActionCallback) :
    BaseViewBinder<TIMChatModel, TextReceiverViewBinder.BaseViewHolder>(actionCallBack) {

    override fun onBindViewHolder(holder: BaseViewHolder, item: TIMChatModel) {
        super.bindAvatar(holder, item)
        // A message with no text element yields null, which clears the bubble instead of keeping a
        // recycled row's old text.
        holder.contentView.text = item.message.textElem?.text
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        // Uses the incoming layout; the sender binder uses the outgoing one.
        return BaseViewHolder(inflateReceiverItem(inflater, R.layout.chat_room_im_text_receiver_item, parent))
    }

    class BaseViewHolder(itemView: View) : BaseViewBinder.BaseViewHolder(itemView) {
        val contentView: TextView = findCachedView(R.id.vContent)
    }
}
