/*
 * Loads images with Glide into views or callbacks, and plays ".svga" animations with an SVGA
 * player instead. Every public entry first drops the call when the Activity is null, finishing or
 * destroyed. It then passes its arguments to a PageNavigator helper, whose lambda runs the
 * matching private loader. The url's suffix picks the path: ".gif" and ".svga" strings get their
 * own handling, and everything else goes through a plain Glide request. The GIF and SVGA paths
 * share one ImageView and one FrameLayout and switch which of the two is visible.
 */
package app.image.loader

import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.ViewTarget
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.display.ImageDisplayer
import app.imageloader.ImageLoader
import app.navigation.PageNavigator
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAImageView

class GlideImageLoader : ImageLoader {

    /**
     * Loads into a DrawableTarget, so the result reaches callback rather than a view. Returns that
     * target, or Unit when building the request throws, in which case callback gets null.
     */
    private fun loadDrawableAsync(imageLoader: GlideImageLoader, callback: (Drawable?) -> Unit, activity: Activity, source: Any): Any =
        try {
            Glide.with(activity)
                .asDrawable().load(source)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.HIGH))
                .into(DrawableTarget(callback))
        } catch (e: Exception) {
            Log.e(imageLoader.javaClass.simpleName, "Exception loading image: ${e.message}", e)
            callback(null)
            Unit
        }

    /**
     * Null counts as gone. A Context that is not an Activity never counts as gone, since only an
     * Activity has finishing and destroyed states.
     */
    private fun isContextGone(context: android.content.Context?): Boolean {
        if (context == null) return true
        return context is Activity && (context.isFinishing || context.isDestroyed)
    }

    /**
     * Forces GIF decoding whatever the source is, and uses the same resource as both placeholder
     * and error image.
     */
    private fun loadDrawableWithError(placeholderResId: Int, activity: Activity, source: Any, view: ImageView): ViewTarget<ImageView, *> =
        Glide.with(activity).asGif().load(source).apply(RequestOptions().placeholder(placeholderResId).error(placeholderResId)).into(view)

    private fun loadImageWithError(placeholderResId: Int, activity: Activity, source: Any, view: ImageView): ViewTarget<ImageView, *> =
        Glide.with(activity).load(source).apply(RequestOptions().placeholder(placeholderResId).error(placeholderResId)).into(view)

    private fun loadGif(placeholderResId: Int, activity: Activity, source: String, view: ImageView, svgContainer: FrameLayout): ViewTarget<ImageView, *> {
        view.visibility = View.VISIBLE
        // Clears any SVGA view left from an earlier load before hiding the container.
        svgContainer.removeAllViews()
        svgContainer.visibility = View.GONE
        return Glide.with(activity).asGif().load(source).apply(RequestOptions().placeholder(placeholderResId).error(placeholderResId).priority(Priority.IMMEDIATE)).into(view)
    }

    private fun loadSvga(activity: Activity, source: String, view: ImageView, svgContainer: FrameLayout) {
        view.visibility = View.GONE
        svgContainer.removeAllViews()
        svgContainer.visibility = View.VISIBLE
        val svgaImageView = SVGAImageView(activity)
        // A size of -1 by -1 is MATCH_PARENT in both directions, so the player fills the
        // container.
        svgContainer.addView(svgaImageView, ViewGroup.LayoutParams(-1, -1))
        // SvgaCallback applies this same visibility again when playback starts.
        SvgaCache(activity).playFromUrl(source, svgaImageView, SvgaCallback(view, svgContainer))
    }

    private fun loadImageWithPriority(placeholderResId: Int, activity: Activity, source: Any, view: ImageView): ViewTarget<ImageView, *> =
        Glide.with(activity).load(source).apply(RequestOptions().placeholder(placeholderResId).error(placeholderResId).priority(Priority.IMMEDIATE)).into(view)

    private fun loadPlugin(placeholderResId: Int, activity: Activity, source: Any, view: ImageView) {
        // Sources that are not a String are ignored, so the view keeps whatever it showed.
        if (source is String) ImageDisplayer.getInstance().display(activity, source, view, placeholderResId)
    }

    /**
     * Submits a background load at immediate priority and returns its FutureTarget. The caller
     * here discards it.
     */
    private fun downloadFile(activity: Activity, source: Any): FutureTarget<*> =
        Glide.with(activity).load(source).apply(RequestOptions().priority(Priority.IMMEDIATE)).submit()

    override fun loadImageImmediate(activity: Activity?, url: Any?, view: ImageView?, layout: FrameLayout?, placeholderResId: Int) {
        if (isContextGone(activity)) return
        // The suffix checks are case sensitive: "a.gif" takes the GIF path, while "a.GIF" or a
        // non-String source such as a Uri falls through to the plain path.
        val isGif = (url as? String)?.endsWith(".gif") == true
        val isSvg = (url as? String)?.endsWith(".svga") == true
        if (isGif) {
            PageNavigator.runWithContainer(activity, url, view, layout) { context, data, imageView, frameLayout ->
                loadGif(placeholderResId, context, data, imageView, frameLayout)
            }
        } else if (isSvg) {
            // loadSvga already matches the lambda's shape, so it is passed by reference.
            PageNavigator.runWithContainer(activity, url, view, layout, this::loadSvga)
        } else {
            PageNavigator.runWithView(activity, url, view) { context, data, imageView ->
                loadImageWithPriority(placeholderResId, context, data, imageView)
            }
        }
    }

    /**
     * Unlike loadImage, this displays through ImageDisplayer rather than Glide, and only for
     * String urls.
     */
    override fun loadImageInto(activity: Activity?, url: Any?, view: ImageView?, errorResId: Int) {
        if (isContextGone(activity)) return
        PageNavigator.runWithView(activity, url, view) { context, data, imageView ->
            loadPlugin(errorResId, context, data, imageView)
        }
    }

    override fun loadDrawable(activity: Activity?, url: Any?, callback: (Drawable?) -> Unit) {
        if (isContextGone(activity)) return
        PageNavigator.runWith(activity, url) { context, data -> loadDrawableAsync(this, callback, context, data) }
    }

    override fun loadImage(activity: Activity?, url: Any?, view: ImageView?, errorResId: Int) {
        if (isContextGone(activity)) return
        PageNavigator.runWithView(activity, url, view) { context, data, imageView ->
            loadImageWithError(errorResId, context, data, imageView)
        }
    }

    /**
     * Starts a load of target through downloadFile with no view involved. The returned
     * FutureTarget is not kept.
     */
    override fun clearImage(activity: Activity?, target: Any?) {
        if (isContextGone(activity)) return
        PageNavigator.runWith(activity, target) { context, data -> downloadFile(context, data) }
    }

    /**
     * Sends lowercase ".gif" strings to loadGifImage, which forces GIF decoding; everything else
     * goes to loadImage.
     */
    override fun loadImageOrGif(activity: Activity?, url: Any?, view: ImageView?, errorResId: Int) {
        if (isContextGone(activity)) return
        if ((url as? String)?.endsWith(".gif") == true) {
            loadGifImage(activity, url, view, errorResId)
        } else {
            loadImage(activity, url, view, errorResId)
        }
    }

    fun loadGifImage(activity: Activity?, url: Any?, view: ImageView?, errorResId: Int) {
        if (isContextGone(activity)) return
        PageNavigator.runWithView(activity, url, view) { context, data, imageView ->
            loadDrawableWithError(errorResId, context, data, imageView)
        }
    }
}
