/*
 * Decodes SVGA animations from URLs with SVGAParser and plays them in an SVGAImageView, reporting
 * progress through PlaybackListener. preload and playCached share an in-memory map from URL string
 * to decoded entity, so a successful preload lets a later playCached for the same string skip
 * decoding. playFromUrl decodes on every call and never writes the map. Both play methods install
 * the view's SVGACallback before decoding, so its onFinished reaches listener.onComplete, while
 * onStart or onFailure follow from the decode outcome.
 */
package app.image.loader

import android.content.Context
import android.net.http.HttpResponseCache
import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.net.URL

class SvgaCache(private val context: Context) {

    /**
     * Callbacks for one playback: onStart when the decoded animation is shown, onFailure when the
     * url is null or unusable or decoding fails, and onComplete when the view reports the
     * animation finished.
     */
    interface PlaybackListener {
        fun onStart()
        fun onComplete()
        fun onFailure()
    }

    private val parser: SVGAParser? = SVGAParser(context)
    /**
     * Keyed by the exact url string; entries are only added and never removed, so the map grows
     * with each distinct url decoded.
     */
    private val cache: HashMap<String, SVGAVideoEntity> = HashMap()

    fun preload(url: String?) {
        if (url == null) {
            return
        }
        parser?.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                cache[url] = videoItem
            }

            // A failed preload leaves the map untouched, so playCached will decode that url again.
            override fun onError() {
            }
        })
    }

    fun playCached(url: String?, targetImageView: SVGAImageView, listener: PlaybackListener?) {
        targetImageView.setCallback(object : SVGACallback {
            override fun onPause() {}

            override fun onStep(frame: Int, percentage: Double) {}

            override fun onRepeat() {}

            override fun onFinished() {
                listener?.onComplete()
            }
        })

        val onLoaded: (SVGAVideoEntity) -> Unit = { entity ->
            showEntry(listener, targetImageView, entity)
        }

        // The lookup runs first, so a cached entity plays at once without a new fetch; a null url
        // misses here and falls to the failure branch.
        val existing = cache[url]
        if (existing != null) {
            onLoaded(existing)
        } else if (url == null) {
            targetImageView.setVisibility(View.GONE)
            listener?.onFailure()
        } else {
            parser?.decodeFromURL(URL(url!!), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The entity is stored before it is shown, so a repeat call with the same url
                    // takes the cached branch above.
                    cache[url] = videoItem
                    onLoaded(videoItem)
                }

                override fun onError() {
                    targetImageView.setVisibility(View.GONE)
                    listener?.onFailure()
                }
            })
        }
    }

    fun playFromUrl(url: String?, targetImageView: SVGAImageView, listener: PlaybackListener?) {
        targetImageView.setCallback(object : SVGACallback {
            override fun onPause() {}

            override fun onStep(frame: Int, percentage: Double) {}

            override fun onRepeat() {}

            override fun onFinished() {
                listener?.onComplete()
            }
        })
        // A null or malformed url makes URL() throw here. The exception is printed, the view is
        // hidden and listener.onFailure is called.
        try {
            parser?.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    listener?.onStart()
                    targetImageView.setVisibility(View.VISIBLE)
                    val svgaDrawable = SVGADrawable(videoItem)
                    targetImageView.setImageDrawable(svgaDrawable)
                    targetImageView.startAnimation()
                }

                override fun onError() {
                    targetImageView.setVisibility(View.GONE)
                    listener?.onFailure()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            targetImageView.setVisibility(View.GONE)
            listener?.onFailure()
        }
    }

    companion object {

        fun installHttpCache(context: Context) {
            try {
                val httpCache = File(context.applicationContext.cacheDir, "http")
                // 1024 * 1024 * 128 gives 134,217,728 bytes (128 MiB) under cacheDir/http; an
                // install failure is only printed and leaves no cache installed.
                HttpResponseCache.install(httpCache, 1024 * 1024 * 128.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun showEntry(listener: PlaybackListener?, targetImageView: SVGAImageView, entity: SVGAVideoEntity) {
            listener?.onStart()
            targetImageView.setVisibility(View.VISIBLE)
            val svgaDrawable = SVGADrawable(entity)
            targetImageView.setImageDrawable(svgaDrawable)
            targetImageView.startAnimation()
        }
    }
}
