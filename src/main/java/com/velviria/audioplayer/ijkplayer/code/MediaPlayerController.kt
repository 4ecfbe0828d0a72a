/*
 * Declares how callers drive one audio player: they start, pause, stop or release playback and set
 * listeners for progress, status changes, seek completion and audio focus. The typealiases at the
 * end let the nested listener types be named without the interface prefix.
 */
package com.velviria.audioplayer.ijkplayer.code

import com.velviria.audioplayer.ijkplayer.param.PlayerStatusEnum
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * One player as its callers drive it: play, pause or stop a voice, and listen to its progress, status and audio focus.
 */
interface MediaPlayerController {
    fun getDuration(): Long

    /**
     * The source is typed Any, so which kinds it accepts is left to the implementation.
     */
    fun playVoice(dataSource: Any)

    fun pauseVoice()

    fun stopVoice()

    fun release()

    fun setOnFocusListener(listener: OnFocusListener?)

    fun setOnPlayStatusUpdateListener(listener: OnPlayStatusUpdateListener?)

    fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?)

    fun setOnSeekCompleteListener(listener: IMediaPlayer.OnSeekCompleteListener?)

    interface OnProgressUpdateListener {
        fun onProgressUpdate(percent: Int, curPosition: Long, maxPosition: Long)
    }

    interface OnPlayStatusUpdateListener {
        /**
         * Gets the status before and after each change, so listeners can react to a specific
         * transition.
         */
        fun onPlayStatusUpdate(oldStatus: PlayerStatusEnum, newStatus: PlayerStatusEnum)
    }

    interface OnFocusListener {
        fun onFocusChange(status: Int)
    }
}

/**
 * These top-level aliases name the same nested types; they are not separate interfaces.
 */
typealias OnProgressUpdateListener = MediaPlayerController.OnProgressUpdateListener
typealias OnPlayStatusUpdateListener = MediaPlayerController.OnPlayStatusUpdateListener
typealias OnFocusListener = MediaPlayerController.OnFocusListener
