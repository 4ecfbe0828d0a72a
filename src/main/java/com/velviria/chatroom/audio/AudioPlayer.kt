package com.velviria.chatroom.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import app.uri.listener.UriListener

/**
 * Plays a voice message with Android's MediaPlayer, one at a time: the listener hears the file opened and, when it
 * played to its end, closed.
 */
class AudioPlayer private constructor() {
    private var player: MediaPlayer? = null

    fun play(context: Context, uri: Uri, listener: UriListener?) {
        stop()
        try {
            MediaPlayer().also { player = it }.apply {
                setDataSource(context, uri)
                setOnCompletionListener {
                    this@AudioPlayer.stop()
                    listener?.onUriClosed(uri)
                }
                prepare()
                start()
            }
            listener?.onUriOpened(uri)
        } catch (e: Exception) {
            stop()
            listener?.onUriClosed(uri)
        }
    }

    fun stop() {
        player?.run {
            if (isPlaying) stop()
            release()
        }
        player = null
    }

    fun release() = stop()

    companion object {
        private val player by lazy { AudioPlayer() }

        fun getInstance() = player
    }
}
