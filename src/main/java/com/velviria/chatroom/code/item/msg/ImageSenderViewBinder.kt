/*
 * Binds a sent image message: the avatar, a rounded preview loaded from the message, and a tap
 * that opens the full image in a viewer.
 */
package com.velviria.chatroom.code.item.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.tim.code.MessageMediaDownloader
import com.velviria.chatroom.tim.code.convert.TIMChatModel
import com.velviria.chatroom.util.xpopup.XpopView
import app.resource.dpToPxInt
import app.resource.setOnClickLambda

open class ImageSenderViewBinder(actionCallBack: BaseViewBinder.ActionCallback) :
        BaseViewBinder<TIMChatModel, ImageSenderViewBinder.BaseViewHolder>(actionCallBack) {

    override fun onBindViewHolder(holder: BaseViewHolder, item: TIMChatModel) {
        super.bindAvatar(holder, item)

        val messagePro = item.message

        // A missing source becomes an empty string, which Glide cannot load, so the error drawable
        // shows.
        val coverImageUrl = MessageMediaDownloader.getImageSource(messagePro, 1) ?: ""
        val option = RequestOptions()
                .error(R.drawable.chat_base_place_holder_img)
                .placeholder(R.drawable.chat_base_place_holder_img)
                .transform(RoundedCorners(10.dpToPxInt()))

        Glide.with(holder.cover.context).load(coverImageUrl).apply(option).into(holder.cover)

        // The full image URL is looked up at tap time, not at bind time.
        holder.cover.setOnClickLambda {

            // With no URL the tap does nothing; otherwise a one-image list opens at index 0.
            MessageMediaDownloader.getImageUrl(messagePro)?.let {
                XpopView.showImageList(holder.cover, listOf(it), 0)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflateSenderItem(inflater, R.layout.chat_room_im_image_sender_item, parent))
    }

    class BaseViewHolder(itemView: View) : BaseViewBinder.BaseViewHolder(itemView) {

        /**
         * Throws at holder creation if the layout lacks R.id.cover.
         */
        val cover: ImageView = findView<ImageView>(R.id.cover)!!
    }
}
