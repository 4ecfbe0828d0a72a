/*
 * Singleton entry point that opens a full-screen image viewer for a list of images, animating from
 * the tapped ImageView. It creates one XPopup.Builder lazily from the first activity that calls it
 * and registers itself on that activity's lifecycle. When that activity is destroyed it clears the
 * builder, so the next call builds a new one. Each call builds a fresh CustomImageViewerPopup, and
 * one SmartGlideImageLoader is shared by every popup.
 */
package com.velviria.chatroom.util.xpopup

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener

object XpopView : DefaultLifecycleObserver {

    /**
     * Null until the first show and again after the observed activity is destroyed.
     */
    private var builder: XPopup.Builder? = null

    private var initialPosition = -1

    private lateinit var mImageLoader: SmartGlideImageLoader

    private fun ensureBuilder(activity: Activity) {
        if (builder == null) {
            builder =
                XPopup.Builder(activity)
            (activity as FragmentActivity).lifecycle.addObserver(this)
        }
    }

    private fun buildPopup(
        imageView: ImageView,
        imageUrls: List<Any>,
        startPosition: Int,
        listener: OnSrcViewUpdateListener?
    ): CustomImageViewerPopup {
        val popup = CustomImageViewerPopup(imageView.context as Activity)
        popup.isShowSaveButton(false)
            .isShowIndicator(true)
            .setSrcView(imageView, startPosition)
            .setImageUrls(imageUrls)
            .isShowSaveButton(false)
            .isShowPlaceholder(false)
            .setPlaceholderStrokeColor(initialPosition)
            .setPlaceholderColor(initialPosition)
            .isInfinite(true)
            .setSrcViewUpdateListener(listener)
            .setXPopupImageLoader(getImageLoader())
        return popup
    }

    private fun getImageLoader(): SmartGlideImageLoader {
        // Created once and then reused across popups and activities, and onDestroy does not reset
        // it.
        if (!::mImageLoader.isInitialized) {
            mImageLoader = SmartGlideImageLoader()
        }
        return mImageLoader
    }

    @JvmStatic
    fun showImageList(imageView: ImageView, imageUrls: List<Any>, startPosition: Int) {
        showImageListWithListener(imageView, imageUrls, startPosition, null)
    }

    @JvmStatic
    fun showImageListWithListener(
        imageView: ImageView,
        imageUrls: List<Any>,
        startPosition: Int,
        listener: OnSrcViewUpdateListener?
    ) {
        // imageView's context must be an Activity, and a FragmentActivity when this call creates
        // the builder.
        ensureBuilder(imageView.context as Activity)
        builder!!
            .asCustom(buildPopup(imageView, imageUrls, startPosition, listener))
            .show()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        builder = null
    }
}
