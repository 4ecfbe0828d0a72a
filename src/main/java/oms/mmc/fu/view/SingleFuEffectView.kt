/*
 * Stacks a full-size amulet image under a 12sp wish line pinned to the bottom centre. The image
 * shows a cover picture until a remote one loads. setFuImage loads through ImageLoader with the
 * cover as its placeholder. bindUser fills or clears the wish text from WishInfoHelper.
 */
package oms.mmc.fu.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import image.ImageLoader
import oms.mmc.fu.R
import oms.mmc.fu.bean.AmuletDetailUserInfoBean
import oms.mmc.fu.utils.WishInfoHelper

/** One amulet as drawn: its art, and the wish of the record it belongs to written under it. */
class SingleFuEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val image = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImageResource(R.drawable.fy_lingfu_cover)
    }
    private val wish = TextView(context).apply {
        setTextColor(Color.parseColor("#FF93601E"))
        textSize = 12f
    }

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(wish, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    fun setFuImage(url: String?) {
        // A null or empty URL leaves the current picture in place. The context is passed only when
        // it is an Activity, otherwise null.
        if (!url.isNullOrEmpty()) ImageLoader.getInstance().loadImage(context as? Activity, url, image, R.drawable.fy_lingfu_cover)
    }

    /** Writes the record's wish; [showWish] false leaves it out. */
    fun bindUser(user: AmuletDetailUserInfoBean?, showWish: Boolean) {
        // A null user, or showWish false, clears the text so an earlier record's wish does not
        // linger.
        wish.text = if (user != null && showWish) WishInfoHelper.buildUserInfoText(context, user) else ""
    }

    fun bindUserInfo(user: AmuletDetailUserInfoBean?) = bindUser(user, true)
}
