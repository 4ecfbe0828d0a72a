package oms.mmc.fastvideoplayer.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import java.lang.ref.WeakReference

/**
 * A plain video player: the cover with the title until it plays, then Android's VideoView; its listener hears start,
 * pause, completion and errors. No full screen, so the back key is never taken.
 */
class AGVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface JzVideoListener {
        fun onPrepared()
        fun onScreenChanged(screenOrientation: Int)
        fun onStartPlay()
        fun onPausePlay()
        fun onComplete()
        fun onError()
        fun onRelease()
    }

    private val videoView = VideoView(context)
    val coverImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val titleView = TextView(context).apply { setTextColor(0xFFFFFFFF.toInt()); setPadding(24, 16, 24, 16) }
    private var listener: JzVideoListener? = null
    private var url = ""

    init {
        setBackgroundColor(0xFF000000.toInt())
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(coverImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        videoView.setOnPreparedListener { listener?.onPrepared() }
        videoView.setOnCompletionListener { listener?.onComplete() }
        videoView.setOnErrorListener { _, _, _ -> listener?.onError(); true }
        coverImageView.setOnClickListener { playVideo() }
        players.add(WeakReference(this))
    }

    /** Sets the source and the title (shown over the cover). */
    fun playVideo(url: String, title: String) {
        this.url = url
        titleView.text = title
    }

    /** Starts the source set. */
    fun playVideo() {
        if (url.isEmpty()) return
        coverImageView.visibility = GONE
        videoView.setVideoURI(Uri.parse(url))
        videoView.start()
        listener?.onStartPlay()
    }

    fun setJzVideoListener(listener: JzVideoListener) {
        this.listener = listener
    }

    /** Back to the cover, stopped. */
    fun resetState() {
        videoView.stopPlayback()
        coverImageView.visibility = VISIBLE
        listener?.onRelease()
    }

    private fun pause() {
        if (videoView.isPlaying) {
            videoView.pause()
            listener?.onPausePlay()
        }
    }

    companion object {
        private val players = ArrayList<WeakReference<AGVideo>>()

        /** True when a player took the back key (a full screen closed); this player has none. */
        @JvmStatic
        fun backPress(): Boolean = false

        @JvmStatic
        fun pauseAllVideos() {
            players.removeAll { it.get() == null }
            players.forEach { it.get()?.pause() }
        }
    }
}
