package com.velviria.chatroom.audio

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.SystemClock
import app.uri.listener.ChatEventListener
import java.io.File

/**
 * Records a voice message with Android's MediaRecorder, while the record button is held:
 * [start] begins (the listener's onReset shows the recording window, onStart, then onStop: the recording state);
 * [resume] marks the recording to be dropped when released (onPause) and [cancel] takes that back (onStop);
 * [finish] ends it: a dropped or failed one is deleted, one under a second is too short (onTooShort), else the
 * listener gets its file and seconds (onFinish); the window closes (onResume). The recording stops by itself at the
 * longest length. A recorder error is reported by its code (onProgress).
 */
class AudioRecorder private constructor(private val context: Context) {
    private var recorder: MediaRecorder? = null
    private var outputPath: String = context.cacheDir.absolutePath
    private var maxDurationSeconds = 60
    private var listener: ChatEventListener? = null
    private var file: File? = null
    private var startedAt = 0L
    private var willCancel = false

    fun setOutputPath(path: String) {
        outputPath = path
    }

    fun setMaxDuration(seconds: Int) {
        maxDurationSeconds = seconds
    }

    fun setRecordListener(listener: ChatEventListener?) {
        this.listener = listener
    }

    @Suppress("DEPRECATION")
    @SuppressLint("NewApi")
    fun start() {
        if (recorder != null) return
        val target = File(outputPath, "voice_${System.currentTimeMillis()}.m4a")
        file = target
        willCancel = false
        listener?.onReset()
        try {
            MediaRecorder().also { recorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(target.absolutePath)
                setMaxDuration(maxDurationSeconds * 1000)
                setOnInfoListener { _, what, _ ->
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) finish()
                }
                setOnErrorListener { _, what, _ -> listener?.onProgress(what) }
                prepare()
                start()
            }
            startedAt = SystemClock.elapsedRealtime()
            listener?.onStart()
            listener?.onStop()
        } catch (e: Exception) {
            release()
            listener?.onError(-1)
        }
    }

    /** The finger left the button: releasing drops the recording. */
    fun resume() {
        if (recorder == null || willCancel) return
        willCancel = true
        listener?.onPause()
    }

    /** The finger came back: releasing sends the recording. */
    fun cancel() {
        if (recorder == null || !willCancel) return
        willCancel = false
        listener?.onStop()
    }

    fun finish() {
        val current = recorder ?: return
        val seconds = ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt()
        val stopped = try {
            current.stop()
            true
        } catch (e: RuntimeException) {
            false
        }
        current.release()
        recorder = null
        val target = file
        when {
            target == null || willCancel || !stopped -> target?.delete()
            seconds < 1 -> {
                target.delete()
                listener?.onTooShort()
            }
            else -> listener?.onFinish(Uri.fromFile(target), minOf(seconds, maxDurationSeconds))
        }
        listener?.onResume()
    }

    fun release() {
        recorder?.release()
        recorder = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: AudioRecorder? = null

        fun getInstance(context: Context): AudioRecorder =
            instance ?: AudioRecorder(context.applicationContext).also { instance = it }
    }
}
