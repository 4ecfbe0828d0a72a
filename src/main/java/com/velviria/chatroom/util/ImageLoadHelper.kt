/*
 * Loads remote images into ImageViews through the shared image loader, each method with its own
 * drawable resource.
 */
package com.velviria.chatroom.util

import android.app.Activity
import android.widget.ImageView
import com.velviria.bountycommunity.R
import app.imageloader.ImageLoaderHolder

object ImageLoadHelper {
    /**
     * 加载身份图片
     */
    fun loadIdentityImage(view: ImageView?, url: String?) {
        // Nothing is loaded when the URL is null or empty, the view is null, its context is not an
        // Activity, or no loader is set.
        if (url.isNullOrEmpty()) return
        // 获取上下文
        val context = view?.context
        val activity = if (context is Activity) context else null
        if (null != activity) {
            val imgRes = R.drawable.community_identity_user
            // Uses loadImageInto, while loadPlaceholderImage calls the loader's loadImage.
            ImageLoaderHolder.instance.loader?.loadImageInto(activity, url, view, imgRes)
        }
    }

    /**
     * 加载图片（带占位图）
     */
    fun loadPlaceholderImage(view: ImageView?, url: String?) {
        if (url.isNullOrEmpty()) return
        // 获取上下文
        val context = view?.context
        val activity = if (context is Activity) context else null
        if (null != activity) {
            val imgRes = com.velviria.chatroom.R.drawable.chat_base_place_holder_img
            ImageLoaderHolder.instance.loader?.loadImage(activity, url, view, imgRes)
        }
    }
}
