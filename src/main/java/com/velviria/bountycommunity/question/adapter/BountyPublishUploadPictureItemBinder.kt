/*
 * Binds one slot of the question-publish picture grid. Position 0 always shows the add icon, and
 * every later position shows the picture at its Uri. A tap on the add icon and a tap on a
 * picture's close mark go to the same callback with the holder's position, so the caller tells
 * adding from removing by whether that position is 0. Tapping a picture opens a full-screen
 * preview through XPopup, with images loaded by Glide.
 */
package com.velviria.bountycommunity.question.adapter

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.XPopup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.databinding.ItemBountyPublishUploadPictureBinding
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

/**
 *
 * @ClassName: com.velviria.bountycommunity.question.adapter.BountyPublishUploadPictureItemBinder
 * @Description: 问题发布 上传图片
 */
class BountyPublishUploadPictureItemBinder(private val activity: Activity, val callback: (Int) -> Unit) :
    BaseBindingItem<Uri, ItemBountyPublishUploadPictureBinding>() {
    /**
     * item需要布局资源
     */
    override fun getLayoutId(): Int = R.layout.item_bounty_publish_upload_picture

    /**
     * 绑定viewHolder
     * @param binding 布局item绑定类
     * @param item    item实体类
     * @param holder  Holder
     */
    override fun bind(binding: ItemBountyPublishUploadPictureBinding?, item: Uri, holder: RViewHolder) {
        if (binding != null) {
            // The Uri bound at position 0 is never displayed; that slot shows the add icon and
            // hides the close mark.
            if (holder.layoutPosition == 0) {
                binding.ivBountyPublishUploadPictureItemImg.setImageResource(R.drawable.bounty_publish_upload_picture_add_img)
                binding.ivBountyPublishUploadPictureItemImg.setOnClickLambda {
                    // layoutPosition is read when the tap happens, not when the row is bound, so
                    // it reflects rows that have shifted after a removal.
                    callback(holder.layoutPosition)
                }
                binding.tvBountyPublishUploadPictureItemClose.visibility = View.GONE

            } else {
                loadPicture(binding.ivBountyPublishUploadPictureItemImg, item)
                binding.ivBountyPublishUploadPictureItemImg.setOnClickLambda {
                    openImagePreview(binding.ivBountyPublishUploadPictureItemImg, item)
                }
                binding.tvBountyPublishUploadPictureItemClose.visibility = View.VISIBLE
                binding.tvBountyPublishUploadPictureItemClose.setOnClickLambda {
                    // This passes the same kind of value as the add icon, a position, but here it
                    // is always greater than 0.
                    callback(holder.layoutPosition)
                }
            }
        }
    }

    /**
     * Crops the picture to fill the cell. The placeholder is shown while loading and also if
     * loading fails, and results are cached in memory and on disk.
     */
    private fun loadPicture(view: ImageView, uri: Uri) {
        val options = RequestOptions()
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.community_common_place_holder)
            .error(R.drawable.community_common_place_holder)
        Glide.with(activity).load(uri).apply(options).into(view)
    }

    /**
     * The preview opens from the tapped view, with no background shadow, no status bar shadow and
     * no save button.
     */
    private fun openImagePreview(view: ImageView, uri: Uri) {
        XPopup.Builder(activity)
            .hasShadowBg(false)
            .hasStatusBarShadow(false)
            .asImageViewer(view, uri, SmartGlideImageLoader())
            .setShowSaveButton(false)
            .show()
    }
}
