/*
 * Base class for the chat message binders, giving them three things. It loads the sender's avatar
 * and wires avatar taps to an optional callback. It supplies a holder that looks up the shared
 * avatar view. It has three inflaters that wrap a message-specific layout in a centre, receiver or
 * sender shell. Subclasses call bindAvatar from their bind step and one of the inflaters from
 * onCreateViewHolder, so every holder finds the avatar id inside the chosen shell.
 */
package com.velviria.chatroom.code.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import com.drakeet.multitype.ItemViewBinder
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.base.RViewHolder
import com.velviria.chatroom.tim.code.convert.TIMChatModel
import com.velviria.chatroom.util.ImageLoadHelper
import app.resource.setOnClickLambda

abstract class BaseViewBinder<T : TIMChatModel, VH : BaseViewBinder.BaseViewHolder>(
    val callback: ActionCallback?
) : ItemViewBinder<T, VH>() {


    /**
     * Uses the message's sender as the id passed to onAvatarClick; when the sender is null it
     * returns before loading any image or setting a listener.
     */
    open fun bindAvatar(holder: VH, item: T) {
        val model = item.message
        val uId = model.sender ?: return
        ImageLoadHelper.loadIdentityImage(holder.avatarView, model.faceUrl)
        holder.avatarView?.setOnClickLambda {
            callback?.onAvatarClick(uId)
        }
    }


    /**
     * Receives user actions from bound items; a null callback makes avatar taps do nothing.
     */
    interface ActionCallback {
        fun clickVoice(model: TIMChatModel, position: Int)
        fun onAvatarClick(uId: String)
    }


    open class BaseViewHolder(itemView: View) :
        RViewHolder(itemView) {
        val avatarView: ImageView? = findCachedView(R.id.vUserAvatar)
        private val userAvatarWear: ImageView? = findCachedView(R.id.user_avatar_wear)
    }

    /**
     * Inflates the shell unattached, then swaps its content ViewStub for layoutId; the returned
     * root holds both, so holder lookups reach views from either layout.
     */
    fun inflateCenterItem(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.chat_room_base_im_center_item, parent, false)
        val stub = view.findViewById<ViewStub>(R.id.content_layout)
        stub.layoutResource = layoutId
        // A ViewStub inflates only once, so each call needs a freshly inflated shell.
        stub.inflate()
        return view
    }

    fun inflateReceiverItem(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.chat_room_base_im_receiver_item, parent, false)
        val stub = view.findViewById<ViewStub>(R.id.content_layout)
        stub.layoutResource = layoutId
        stub.inflate()
        return view
    }


    fun inflateSenderItem(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.chat_room_base_im_sender_item, parent, false)
        val stub = view.findViewById<ViewStub>(R.id.content_layout)
        stub.layoutResource = layoutId
        stub.inflate()
        return view
    }

}
