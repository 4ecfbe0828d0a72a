/*
 * Implements ImageLoadEngine with Glide. Each public load first returns early if the activity is
 * finishing, then hands the activity, source and target to a GlideUtils helper together with a
 * block that builds the Glide request. The load type is chosen by substring. A String containing
 * ".gif" is loaded with asGif. In loadImageImmediate, a String containing ".svga" is played in a
 * child of the given FrameLayout. Anything else is a plain load. Placeholder and error both reuse
 * defaultImage. The immediate and preload paths set Priority.IMMEDIATE so Glide orders them ahead
 * of normal-priority requests.
 */
package com.talvavan.elrevan.lib.system.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAImageView
import common.ActivityUtils
import oms.mmc.util.FyLogger
import imageloader.ImageLoadEngine
import imageutils.GlideUtils

class FastGlideImageLoader : ImageLoadEngine {
    /**
     * A plain load with defaultImage shown while loading and on failure. obj is passed to Glide's
     * load as it is, so any model Glide accepts can be used.
     */
    override fun loadImage(activity: Activity?, obj: Any?, iv: ImageView?, defaultImage: Int) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        GlideUtils.loadIntoView(activity, obj, iv) { hostActivity, source, imageView ->
            val requestOptions = RequestOptions().placeholder(defaultImage).error(defaultImage)
            Glide.with(hostActivity).load(source).apply(requestOptions).into(imageView)
        }
    }

    override fun loadImageOrGif(activity: Activity?, obj: Any?, iv: ImageView?, defaultImage: Int) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        // Only a String is inspected, and it is matched by substring, not by extension. For
        // example, "a.gif?w=200" takes the GIF path, while a File or Uri always goes to loadImage.
        if (obj is String && obj.contains(".gif")) {
            loadGif(activity, obj, iv, defaultImage)
        } else {
            loadImage(activity, obj, iv, defaultImage)
        }
    }

    override fun preloadImage(activity: Activity?, obj: Any?) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        // Fills Glide's cache without a target view. The block starts the load with preload() and
        // keeps no handle to it.
        GlideUtils.loadWithoutView(activity, obj) { hostActivity, source ->
            val requestOptions = RequestOptions().priority(Priority.IMMEDIATE)
            Glide.with(hostActivity).load(source).apply(requestOptions).preload()
        }
    }

    override fun getCacheImageAsDrawable(activity: Activity?, obj: Any?, callback: (Drawable) -> Unit) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        GlideUtils.loadWithoutView(activity, obj) { hostActivity, source ->
            try {
                val requestOptions = RequestOptions().priority(Priority.IMMEDIATE)
                // submit().get() blocks the running thread until the drawable is ready. On any
                // exception the message is logged (an empty string if it is null) and callback is
                // not invoked.
                val drawable = Glide.with(hostActivity).load(source).apply(requestOptions).submit().get()
                callback(drawable)
            } catch (e: Exception) {
                FyLogger.log(this.javaClass.simpleName, e.message.orEmpty())
            }
        }
    }

    override fun loadImageImmediate(
        activity: Activity?,
        obj: Any?,
        iv: ImageView?,
        frameLayout: FrameLayout?,
        defaultImage: Int
    ) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        // GIF is tested before SVGA, so a string containing both markers, such as "x.gif.svga",
        // takes the GIF branch.
        if (obj is String && obj.contains(".gif")) {
            GlideUtils.loadWithContainer(activity, obj, iv, frameLayout) { hostActivity, source, imageView, svgParent ->
                imageView.visibility = View.VISIBLE
                // Removes any SVGA view an earlier call added to this container before hiding it,
                // so only the ImageView remains visible.
                svgParent.removeAllViews()
                svgParent.visibility = View.GONE
                val requestOptions =
                    RequestOptions().placeholder(defaultImage).error(defaultImage).priority(Priority.IMMEDIATE)
                Glide.with(hostActivity).asGif().load(source).apply(requestOptions).into(imageView)
            }
        } else if (obj is String && obj.contains(".svga")) {
            GlideUtils.loadWithContainer(activity, obj, iv, frameLayout) { hostActivity, source, imageView, svgParent ->
                imageView.visibility = View.GONE
                svgParent.apply {
                    // Each call replaces the container's content with a new SVGAImageView that
                    // fills it, so repeated calls do not stack views.
                    removeAllViews()
                    visibility = View.VISIBLE
                    val svgImageView = SVGAImageView(hostActivity)
                    addView(
                        svgImageView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // A new SvgaPlayer is built on every call and is given the source string, the
                    // new view and the callbacks.
                    val player: SvgaPlayer = SvgaPlayer(hostActivity)
                    player.play(source, svgImageView, object : SvgaPlayer.SvgaPlayerCallback {
                        override fun onFailed() {
                        }

                        // Visibility is set again once playback starts. onFailed and onComplete
                        // change nothing, so after a failure the ImageView stays hidden.
                        override fun onStart() {
                            imageView.visibility = View.GONE
                            visibility = View.VISIBLE
                        }

                        override fun onComplete() {
                        }

                    })
                }
            }
        } else {
            // Non-String sources and strings with neither marker are loaded plainly, and the
            // FrameLayout is ignored.
            GlideUtils.loadIntoView(activity, obj, iv) { hostActivity, source, imageView ->
                val requestOptions =
                    RequestOptions().placeholder(defaultImage).error(defaultImage).priority(Priority.IMMEDIATE)
                Glide.with(hostActivity).load(source).apply(requestOptions).into(imageView)
            }
        }
    }

    /**
     * The GIF path used by loadImageOrGif. It repeats the finishing check, so a direct call gets
     * the same early return.
     */
    fun loadGif(
        activity: Activity?,
        obj: Any?,
        iv: ImageView?,
        defaultImage: Int
    ) {
        if (ActivityUtils.isFinishing(activity)) {
            return
        }
        GlideUtils.loadIntoView(activity, obj, iv) { hostActivity, source, imageView ->
            val requestOptions = RequestOptions()
                .placeholder(defaultImage)
                .error(defaultImage)
            Glide.with(hostActivity)
                .asGif()
                .load(source)
                .apply(requestOptions)
                .into(imageView)
        }
    }
}
