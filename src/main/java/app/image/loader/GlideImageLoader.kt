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
     * Exceptions thrown while starting the load are logged, and the callback receives null.
     */
    private fun loadDrawableAsync(imageLoader: GlideImageLoader, callback: (Drawable?) -> Unit, c: Activity, p: Any): Any =
        try {
            Glide.with(c)
                .asDrawable().load(p)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.HIGH))
                .into(DrawableTarget(callback))
        } catch (e: Exception) {
            Log.e(imageLoader.javaClass.simpleName, "Exception loading image: ${e.message}", e)
            callback(null)
            Unit
        }

    /**
     * Null counts as gone. Of non-null contexts, only an Activity that is finishing or destroyed
     * counts as gone, because Glide refuses loads for destroyed activities.
     */
    private fun isContextGone(context: android.content.Context?): Boolean {
        if (context == null) return true
        return context is Activity && (context.isFinishing || context.isDestroyed)
    }

    private fun loadDrawableWithError(i1: Int, c: Activity, p: Any, view: ImageView): ViewTarget<ImageView, *> =
        Glide.with(c).asGif().load(p).apply(RequestOptions().placeholder(i1).error(i1)).into(view)

    private fun loadImageWithError(i1: Int, c: Activity, p: Any, view: ImageView): ViewTarget<ImageView, *> =
        Glide.with(c).load(p).apply(RequestOptions().placeholder(i1).error(i1)).into(view)

    private fun loadGif(i1: Int, c: Activity, p: String, view: ImageView, svgContainer: FrameLayout): ViewTarget<ImageView, *> {
        view.visibility = View.VISIBLE
        // Removes any SVGA view left by an earlier load, so only the ImageView is shown.
        svgContainer.removeAllViews()
        svgContainer.visibility = View.GONE
        return Glide.with(c).asGif().load(p).apply(RequestOptions().placeholder(i1).error(i1).priority(Priority.IMMEDIATE)).into(view)
    }

    /**
     * The ImageView is hidden before playback starts, and SvgaCallback repeats the swap on start.
     */
    private fun loadSvga(c: Activity, p: String, view: ImageView, svgContainer: FrameLayout) {
        view.visibility = View.GONE
        svgContainer.removeAllViews()
        svgContainer.visibility = View.VISIBLE
        val svgaImageView = SVGAImageView(c)
        // -1 by -1 is MATCH_PARENT, so the new view fills the container. Earlier views were
        // removed first, so only one can play.
        svgContainer.addView(svgaImageView, ViewGroup.LayoutParams(-1, -1))
        SvgaCache(c).playFromUrl(p, svgaImageView, SvgaCallback(view, svgContainer))
    }

    private fun loadImageWithPriority(i1: Int, c: Activity, p: Any, view: ImageView): ViewTarget<ImageView, *> =
        Glide.with(c).load(p).apply(RequestOptions().placeholder(i1).error(i1).priority(Priority.IMMEDIATE)).into(view)

    /**
     * Only String sources are displayed. Any other type is ignored, and no placeholder is set.
     */
    private fun loadPlugin(i1: Int, c: Activity, p: Any, view: ImageView) {
        if (p is String) ImageDisplayer.getInstance().display(c, p, view, i1)
    }

    private fun downloadFile(c: Activity, p: Any): FutureTarget<*> =
        Glide.with(c).load(p).apply(RequestOptions().priority(Priority.IMMEDIATE)).submit()

    override fun loadImageImmediate(activity: Activity?, o: Any?, view: ImageView?, layout: FrameLayout?, i1: Int) {
        if (isContextGone(activity)) return
        // Matching is by suffix, on String sources only, and is case-sensitive. ".GIF", or a URL
        // followed by a query string, takes the plain path.
        val isGif = (o as? String)?.endsWith(".gif") == true
        val isSvg = (o as? String)?.endsWith(".svga") == true
        if (isGif) {
            PageNavigator.runWithContainer(activity, o, view, layout) { context, data, imageView, frameLayout ->
                loadGif(i1, context, data, imageView, frameLayout)
            }
        } else if (isSvg) {
            PageNavigator.runWithContainer(activity, o, view, layout, this::loadSvga)
        } else {
            PageNavigator.runWithView(activity, o, view) { context, data, imageView ->
                loadImageWithPriority(i1, context, data, imageView)
            }
        }
    }

    override fun loadImageInto(activity: Activity?, o: Any?, view: ImageView?, errorResId: Int) {
        if (isContextGone(activity)) return
        PageNavigator.runWithView(activity, o, view) { context, data, imageView ->
            loadPlugin(errorResId, context, data, imageView)
        }
    }

    override fun loadDrawable(activity: Activity?, o: Any?, callback: (Drawable?) -> Unit) {
        if (isContextGone(activity)) return
        PageNavigator.runWith(activity, o) { context, data -> loadDrawableAsync(this, callback, context, data) }
    }

    override fun loadImage(activity: Activity?, o: Any?, view: ImageView?, errorResId: Int) {
        if (isContextGone(activity)) return
        PageNavigator.runWithView(activity, o, view) { context, data, imageView ->
            loadImageWithError(errorResId, context, data, imageView)
        }
    }

    override fun clearImage(activity: Activity?, o: Any?) {
        if (isContextGone(activity)) return
        PageNavigator.runWith(activity, o) { context, data -> downloadFile(context, data) }
    }

    override fun loadImageOrGif(activity: Activity?, o: Any?, view: ImageView?, errorResId: Int) {
        if (isContextGone(activity)) return
        // Uses the same case-sensitive suffix test as loadImageImmediate. GIF sources go through
        // loadGifImage, which checks the context again.
        if ((o as? String)?.endsWith(".gif") == true) {
            loadGifImage(activity, o, view, errorResId)
        } else {
            loadImage(activity, o, view, errorResId)
        }
    }

    fun loadGifImage(activity: Activity?, o: Any?, view: ImageView?, errorResId: Int) {
        if (isContextGone(activity)) return
        PageNavigator.runWithView(activity, o, view) { context, data, imageView ->
            loadDrawableWithError(errorResId, context, data, imageView)
        }
    }
}
