/*
 * Lays out one 24dp square image per URL, with a 4dp end margin after each image.
 */
package com.velviria.bountycommunity.question.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.imageloader.ImageLoaderHolder
import app.resource.dpToPxInt
import com.velviria.bountycommunity.R

/** The latest answerers' pictures in a row (at most five). */
class AvatarListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setAvatarUrlList(urls: List<String>) {
        // Clearing first makes a repeated call replace the row instead of appending to it.
        removeAllViews()
        val size = dpToPxInt(24)
        // Only the first five URLs are shown; seven URLs give five images.
        urls.take(5).forEach { url ->
            val avatar = ImageView(context)
            avatar.setImageResource(R.drawable.community_identity_user)
            addView(avatar, LayoutParams(size, size).apply { marginEnd = dpToPxInt(4) })
            // An empty URL keeps the default drawable set above, and no load is started for it.
            if (url.isNotEmpty()) ImageLoaderHolder.getInstance().loader?.loadImageInto(context as? android.app.Activity, url, avatar, R.drawable.community_identity_user)
        }
    }
}
