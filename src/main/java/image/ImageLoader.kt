/*
 * Loads images with Glide into views, or as bitmaps for a callback, through one shared instance.
 * Every entry checks the activity with gone() first, and the view entries also need a view. The
 * load, display, url and file entries all end in loadImage. loadBitmap and loadShareImage go
 * through the callback form of displayImage and turn its result into listener calls.
 */
package image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Loads images into views with Glide: url (or file, or resource), with the placeholder shown
 * while loading and on error. Nothing is loaded for a finishing activity or a missing view.
 */
class ImageLoader private constructor() {

    /**
     * True for a null activity and for one that is finishing or destroyed, so no request starts
     * for a screen that is going away.
     */
    private fun gone(activity: Activity?) = activity == null || activity.isFinishing || activity.isDestroyed

    /**
     * Resource 0 means none, and the builder is returned unchanged; otherwise the same resource
     * serves as both placeholder and error image.
     */
    private fun <T> RequestBuilder<T>.placeholderOf(res: Int): RequestBuilder<T> =
        if (res != 0) placeholder(res).error(res) else this

    /**
     * Java callers also get an overload without a placeholder. The activity!! below cannot fail,
     * because gone() has already rejected null.
     */
    @JvmOverloads
    fun loadImage(activity: Activity?, url: Any?, view: ImageView?, placeholder: Int = 0) {
        if (gone(activity) || view == null) return
        Glide.with(activity!!).load(url).placeholderOf(placeholder).into(view)
    }

    fun load(activity: Activity?, url: Any?, view: ImageView?, placeholder: Int = 0) = loadImage(activity, url, view, placeholder)

    fun displayImage(activity: Activity?, url: Any?, view: ImageView?, placeholder: Int = 0) = loadImage(activity, url, view, placeholder)

    fun loadUrlImage(activity: Activity?, url: String?, view: ImageView?, placeholder: Int = 0) = loadImage(activity, url, view, placeholder)

    fun loadFileImage(activity: Activity?, path: String?, view: ImageView?, placeholder: Int = 0) =
        loadImage(activity, path?.let { File(it) }, view, placeholder)

    /** Corners rounded by radius pixels. */
    fun loadRoundImage(activity: Activity?, url: Any?, view: ImageView?, radius: Int, placeholder: Int = 0) {
        if (gone(activity) || view == null) return
        // A radius below 1 is raised to 1, so 0 or -5 gives RoundedCorners(1), while 12 stays 12.
        Glide.with(activity!!).load(url).transform(RoundedCorners(maxOf(radius, 1))).placeholderOf(placeholder).into(view)
    }

    /** A circle. */
    fun displayRoundImage(activity: Activity?, url: Any?, view: ImageView?, placeholder: Int = 0) {
        if (gone(activity) || view == null) return
        Glide.with(activity!!).load(url).circleCrop().placeholderOf(placeholder).into(view)
    }

    /** The image as a bitmap, or null when it cannot be loaded. */
    fun loadBitmap(activity: Activity?, url: Any?, listener: imageloader.ImageLoaderListener) =
        displayImage(activity, url) { if (it == null) listener.onFailed() else listener.onSuccess(it) }

    /**
     * If the activity is gone, this returns without calling back, so loadBitmap's listener hears
     * nothing. The target stores nothing, so onLoadCleared has nothing to drop.
     */
    fun displayImage(activity: Activity?, url: Any?, callback: (Bitmap?) -> Unit) {
        if (gone(activity)) return
        Glide.with(activity!!).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = callback(null)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** The image to share as a bitmap, through the listener. */
    fun loadShareImage(activity: Activity?, url: Any?, listener: ShareListener) {
        // onStart always comes first, even for a gone activity; onSuccess or onFailure follows
        // once the load ends.
        listener.onStart()
        if (gone(activity)) { listener.onFailure(); return }
        displayImage(activity, url) { if (it != null) listener.onSuccess(it) else listener.onFailure() }
    }

    companion object {
        /**
         * Without this rename, the Java getter of instance would be getInstance() and clash with
         * the function below. All three accessors return the same object.
         */
        @get:JvmName("instanceValue")
        val instance = ImageLoader()

        @JvmStatic
        fun getInstance(): ImageLoader = instance

        @JvmStatic
        fun instance(): ImageLoader = instance
    }
}
