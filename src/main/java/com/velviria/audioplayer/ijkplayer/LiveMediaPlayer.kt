/*
 * Keeps one shared registry of media player controllers keyed by tag and relays their events to
 * app-level listeners. getPlayer builds a controller through createPlayer on the first request for
 * a tag and reuses it afterwards. Each event handler reads the current listener field when it
 * fires, so listeners can be set or replaced at any time. onDestroy releases every cached player
 * and empties the map.
 */
package com.velviria.audioplayer.ijkplayer

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velviria.audioplayer.ijkplayer.code.MediaPlayerController
import com.velviria.audioplayer.ijkplayer.code.MediaPlayerManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import model.PlayInfo
import playinfo.PlayInfoListener

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class LiveMediaPlayer : DefaultLifecycleObserver {
    companion object {

        /**
         * Volatile so that a thread skipping the lock in getInstance still sees a fully published
         * instance.
         */
        @Volatile
        private var instance: LiveMediaPlayer? = null

        fun getInstance(): LiveMediaPlayer {
            val mInstance = instance
            if (mInstance == null) {
                synchronized(LiveMediaPlayer::class.java) {
                    // Checked again under the lock because another thread may have created the
                    // instance between the first check and taking the lock.
                    if (instance == null) {
                        instance = LiveMediaPlayer()
                    }
                }
            }
            return instance!!
        }

    }

    /**
     * Controllers keyed by the caller's tag; a tag maps to at most one controller until onDestroy
     * clears the map.
     */
    private val players = mutableMapOf<String, MediaPlayerController>()
    private var playbackListener: PlaybackListener? = null
    private var focusListener: MediaPlayerController.OnFocusListener? = null
    private var playInfoListener: PlayInfoListener? = null

    interface PlaybackListener {
        fun onStatusChanged(mediaPlayInfo: PlayInfo, playWhenReady: Boolean)
        fun onProgressUpdate(percent: Int, curPosition: Long, maxPosition: Long)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        playInfoListener?.release()
        playInfoListener = null
        playbackListener = null
        // Players are released before the map is cleared, so the next getPlayer for any tag builds
        // a new one.
        for ((_, player) in players) {
            player.release()
        }
        players.clear()
    }

    fun getDefaultPlayer(context: Context): MediaPlayerController {
        return getPlayer(context, "DefaultMediaPlayer", "android_media_player")
    }

    fun getPlayer(context: Context, tag: String, mediaPlayerType: String): MediaPlayerController {
        // An existing tag wins: asking again with a different mediaPlayerType returns the cached
        // controller unchanged, e.g. calling getDefaultPlayer twice yields one object.
        var mediaPlayerController = players[tag]
        if (null == mediaPlayerController) {
            mediaPlayerController = createPlayer(context, mediaPlayerType)
            players[tag] = mediaPlayerController
        }
        return mediaPlayerController
    }

    fun setPlaybackListener(listener: PlaybackListener?) {
        this.playbackListener = listener
    }

    fun setFocusListener(listener: MediaPlayerController.OnFocusListener?) {
        this.focusListener = listener
    }

    fun createPlayer(context: Context, mediaPlayerType: String): MediaPlayerManager {
        @Suppress("LocalVariableName") val _player =
            MediaPlayerManager(context, mediaPlayerType)
        // Status changes are delivered on the main thread; the field keeps only the listener of
        // the player created most recently, which is the one onDestroy releases.
        playInfoListener = object : PlayInfoListener {
            override fun onStatusChanged(mediaPlayInfo: PlayInfo, playWhenReady: Boolean) {
                playbackListener?.onStatusChanged(mediaPlayInfo, playWhenReady)
            }
        }!!.also { listener ->
            _player.observeStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener)
        }
        _player.setOnProgressUpdateListener(object : MediaPlayerController.OnProgressUpdateListener {
            override fun onProgressUpdate(percent: Int, curPosition: Long, maxPosition: Long) {
                playbackListener?.onProgressUpdate(percent, curPosition, maxPosition)
            }
        })
        _player.setOnFocusListener(object : MediaPlayerController.OnFocusListener{
            override fun onFocusChange(status: Int) {
                focusListener?.onFocusChange(status);
            }

        })
        return _player
    }

}
