/*
 * Binds a received voice message: the avatar, its length in seconds, a play-state label and a tap
 * target. Playback itself is left to the action callback; this binder only reports the tap and
 * draws the label from the item's playing flag.
 */
package com.velviria.chatroom.code.item.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.tim.code.convert.TIMChatModel

/** A voice message from the other side: its length, whether it plays; a tap plays or stops it. */
open class VoiceReceiverViewBinder(actionCallBack: BaseViewBinder.ActionCallback) :
    BaseViewBinder<TIMChatModel, VoiceReceiverViewBinder.BaseViewHolder>(actionCallBack) {

    override fun onBindViewHolder(holder: BaseViewHolder, item: TIMChatModel) {
        super.bindAvatar(holder, item)
        // Shows zero seconds when the message has no sound element.
        val seconds = item.message.soundElem?.duration ?: 0
        holder.durationView.text = SpanUtils.getFormattedString(R.string.chat_voice_duration, seconds)
        // The label follows item.playing only when the row is bound, so it changes only after the
        // row is bound again.
        holder.stateView.setText(if (item.playing) R.string.chat_voice_playing else R.string.chat_voice_play)
        holder.itemView.findViewById<View>(R.id.vVoiceL).setOnClickLambda {
            // The position is read at tap time, and the callback decides whether to play or stop.
            callback?.clickVoice(item, holder.layoutPosition)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflateReceiverItem(inflater, R.layout.chat_room_im_voice_receiver_item, parent))
    }

    class BaseViewHolder(itemView: View) : BaseViewBinder.BaseViewHolder(itemView) {
        val durationView: TextView = findCachedView(R.id.vVoiceDuration)
        val stateView: TextView = findCachedView(R.id.vVoiceState)
    }
}
