/*
 * Binds one V2TIMConversation per row of a conversation list, showing name, last-message preview
 * or draft, time, avatar and unread badge. Taps and long presses are passed to the two lambdas
 * given at construction.
 */
package com.velviria.chatroom.code.item

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.velviria.chatroom.R
import com.velviria.chatroom.tim.code.TIMMsgManager
import com.velviria.chatroom.util.ImageLoadHelper
import com.velviria.chatroom.widget.LImageView
import com.tencent.imsdk.v2.V2TIMConversation
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class ConversationListBinder(
    val clickListener: (model: V2TIMConversation) -> Unit,
    private val longClickListener: (model: V2TIMConversation) -> Unit) :
    ItemViewBinder<V2TIMConversation, ConversationListBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: V2TIMConversation) {
        holder.nameView.text = item.showName
        // A non-blank draft takes the place of the last message's summary; with neither, the
        // preview is empty.
        val msg = if (item.draftText.isNullOrBlank()) {
            if (item.lastMessage != null) TIMMsgManager.getMessageSummary(item.lastMessage) ?: "" else ""
        } else {
            // Only the prefix text inside "prefix draft" is coloured, e.g. a prefix of "[Draft]"
            // and draft "hi" gives "[Draft] hi" with "[Draft]" red.
            val prefix = SpanUtils.getStringRes(R.string.chat_tag_draft)
            SpanUtils.applyForegroundColor(SpannableString("$prefix ${item.draftText}"),
                prefix,
                SpanUtils.getColorRes(R.color.c_bf1429))
        }
        holder.msgView.text = msg
        // A new formatter is built on every bind, with the pattern from resources and
        // Locale.CHINA.
        val simpleDateFormat = SimpleDateFormat(SpanUtils.getStringRes(R.string.chat_conversation_date_format), Locale.CHINA)
        // The timestamp is taken as seconds, so 1700000000 becomes 1700000000000 ms for Date.
        val dateStr = if (item.lastMessage != null) simpleDateFormat.format(Date(item.lastMessage.timestamp * 1000L)) else ""
        holder.timeView.text = dateStr
        ImageLoadHelper.loadIdentityImage(holder.avatarView, item.faceUrl)

        // A zero or negative count hides the badge, which matters because holders are reused
        // across rows.
        if (item.unreadCount > 0) {
            holder.unreadView.visibility = View.VISIBLE
            holder.unreadView.text = "${item.unreadCount}"
        } else {
            holder.unreadView.visibility = View.GONE
        }

        holder.itemView.setOnClickLambda {
            // Hides the badge only on this view before the listener runs; the item's unreadCount
            // is not touched here.
            holder.unreadView.visibility = View.GONE
            clickListener.invoke(item)
        }

        holder.itemView.setOnLongClickListener {
            longClickListener.invoke(item)
            // Returning true consumes the long press, so no click fires after it.
            return@setOnLongClickListener true
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.chat_room_conversation_list_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val msgView: TextView = itemView.findViewById(R.id.msg)
        val timeView: TextView = itemView.findViewById(R.id.time)
        val unreadView: TextView = itemView.findViewById(R.id.numTv)
        val avatarView: LImageView = itemView.findViewById(R.id.vUserAvatar)

    }
}
