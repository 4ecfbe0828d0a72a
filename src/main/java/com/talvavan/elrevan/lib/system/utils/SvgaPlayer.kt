package com.talvavan.elrevan.lib.system.utils

import android.content.Context
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Plays an SVGA animation of the app's assets in a view; the callback hears that it started, or failed to load. A
 * player made without a context uses the application's, once init has been given it.
 */
class SvgaPlayer(private val context: Context?) {

    interface SvgaPlayerCallback {
        fun onStart() {}
        fun onComplete() {}
        fun onFailed() {}
        fun onStop() {}
    }

    companion object {
        private var appContext: Context? = null

        /** The library's start: the application context for players made without one. */
        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext
        }
    }

    fun play(assetName: String, view: SVGAImageView, callback: SvgaPlayerCallback?) {
        val ctx = context ?: appContext ?: return
        SVGAParser(ctx).decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                view.setImageDrawable(SVGADrawable(videoItem))
                view.startAnimation()
                callback?.onStart()
            }

            override fun onError() {
                callback?.onFailed()
            }
        })
    }
}
