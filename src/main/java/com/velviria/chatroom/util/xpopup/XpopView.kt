package com.velviria.chatroom.util.xpopup

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import c8.a_2
import com.lxj.xpopup.util.e
import e8.h_2

object XpopView : DefaultLifecycleObserver {

    private var builder: a_2.a_3? = null

    private var initialPosition = -1

    private lateinit var mImageLoader: e

    /**
     * The builder is made once and tied to the first activity's lifecycle. That activity must be a
     * FragmentActivity, or the cast throws.
     */
    private fun ensureBuilder(activity: Activity) {
        if (builder == null) {
            builder =
                a_2.a_3(activity)
            (activity as FragmentActivity).lifecycle.addObserver(this)
        }
    }

    private fun buildPopup(
        imageView: ImageView,
        imageUrls: List<Any>,
        startPosition: Int,
        listener: h_2?
    ): CustomImageViewerPopup {
        val popup = CustomImageViewerPopup(imageView.context as Activity)
        popup.W(false)
            .X(true)
            .f0(imageView, startPosition)
            .b0(imageUrls)
            .W(false)
            .Y(false)
            .d0(initialPosition)
            .c0(initialPosition)
            .Z(true)
            .g0(listener)
            .h0(getImageLoader())
        return popup
    }

    private fun getImageLoader(): e {
        // One loader is created lazily and shared by every popup.
        if (!::mImageLoader.isInitialized) {
            mImageLoader = e()
        }
        return mImageLoader
    }

    @JvmStatic
    fun showImageList(imageView: ImageView, imageUrls: MutableList<Any>, startPosition: Int) {
        showImageListWithListener(imageView, imageUrls, startPosition, null)
    }

    @JvmStatic
    fun showImageListWithListener(
        imageView: ImageView,
        imageUrls: MutableList<Any>,
        startPosition: Int,
        listener: h_2?
    ) {
        // The ImageView's context must be an Activity.
        ensureBuilder(imageView.context as Activity)
        builder!!
            .c(buildPopup(imageView, imageUrls, startPosition, listener))
            .show()
    }

    /**
     * Clearing the builder makes the next call build a new one for the current activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        builder = null
    }
}
