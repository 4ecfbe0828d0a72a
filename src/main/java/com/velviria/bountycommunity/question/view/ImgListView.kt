/*
 * Builds a row of 80dp square thumbnails, one per URL, each showing the placeholder until the
 * shared image loader fills it.
 */
package com.velviria.bountycommunity.question.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.imageloader.ImageLoaderHolder
import app.resource.dpToPxInt
import com.velviria.bountycommunity.R

/** A question's pictures in a row. */
class ImgListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setImageList(urls: List<String>) {
        // Clears old thumbnails so a second call replaces the row rather than adding to it; an
        // empty list leaves the row empty.
        removeAllViews()
        val size = dpToPxInt(80)
        urls.forEach { url ->
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setImageResource(R.drawable.community_common_place_holder)
            addView(image, LayoutParams(size, size).apply { marginEnd = dpToPxInt(8) })
            // When no loader is set the ?. skips loading and the placeholder stays; the Activity
            // is passed only when the view's context is one, else null.
            ImageLoaderHolder.getInstance().loader?.loadImageInto(context as? android.app.Activity, url, image, R.drawable.community_common_place_holder)
        }
    }
}
