/*
 * Records voice messages and plays audio files for a chat page, tied to the activity's lifecycle.
 * Construction creates the audio_cache directory, registers for lifecycle events and wires
 * recorder events to the record popup and to message sending. startRecord, resumeRecord,
 * cancelRecord and finishRecord forward to the recorder. A finished recording that exists on disk
 * is sent as a sound message while a loading indicator shows. Playback reports the closed URI to
 * the block from the latest playRecord call, and onDestroy stops playback and then releases the
 * recorder and the player.
 */
package com.velviria.chatroom.audio

import android.app.Service
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.uri.listener.ChatEventListener
import app.uri.listener.UriListener
import com.lxj.xpopup.XPopup
import com.velviria.chatroom.util.ChatComponentManager
import com.velviria.chatroom.util.LogHelper
import com.velviria.chatroom.widget.record.RecordVoicePopWindow
import java.io.File

/**
 * @title 音频录制播放助手
 */
class AudioRecordHelper(private val activity: FragmentActivity, private val helper: ChatComponentManager) :
    DefaultLifecycleObserver {
    /**
     * Created once in initAudioManager and reused each time the popup is shown on reset.
     */
    private var recordWindow: RecordVoicePopWindow? = null

    // 播放状态监听
    private val playListener: UriListener

    private val cacheDir: File = File(activity.externalCacheDir, "audio_cache")

    /**
     * Holds only the block from the most recent playRecord call, so an earlier block stops being
     * notified.
     */
    private var resultCallback: ((String) -> Unit)? = null

    init {
        // The directory must exist before initAudioManager sets it as the recorder's output path.
        if (!cacheDir.exists()) cacheDir.mkdirs()
        activity.lifecycle.addObserver(this)
        initAudioManager()
        playListener = object : UriListener {
            override fun onUriOpened(uri: Uri?) {
            }

            override fun onUriClosed(uri: Uri?) {
                // Passes the closed URI as a string to the latest playRecord block; a null URI or
                // a missing block reports nothing.
                uri?.toString()?.let { resultCallback?.invoke(it) }
            }

            override fun onUriShared(uri: Uri?) {
            }
        }
    }

    private fun initAudioManager() {
        recordWindow = RecordVoicePopWindow(activity)
        AudioRecorder.getInstance(activity).setOutputPath(cacheDir.absolutePath)
        AudioRecorder.getInstance(activity).setMaxDuration(60)
        AudioRecorder.getInstance(activity).setRecordListener(object : ChatEventListener {
            override fun onStart() {
            }

            override fun onStop() {
                // Posting to the main looper runs the popup update on the UI thread, 500 ms after
                // the stop event.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    recordWindow?.showRecordingState()
                }, 500)
            }

            override fun onFinish(audioPath: Uri, duration: Int) {
                // A URI without a path becomes an empty string, which fails the exists check, so
                // nothing is sent.
                val filePath = audioPath.path ?: ""
                if (File(filePath).exists()) {
                    helper.msgComponent.getPage().showLoading()
                    // Loading is dismissed whatever the result, and the list scrolls to the bottom
                    // only when the boolean is true.
                    helper.msgComponent.getMsgManager().sendSound(filePath, duration) { item ->
                        helper.msgComponent.getPage().dismissLoading()
                        if (item) {
                            helper.msgComponent.getPage().scrollToBottom()
                        }
                    }
                }
            }

            override fun onPause() {
                recordWindow?.showRecording()
            }

            override fun onResume() {
                recordWindow?.dismiss()
            }

            override fun onProgress(progress: Int) {
                recordWindow?.showError(progress)
            }

            override fun onReset() {
                vibrate()
                // isDestroyOnDismiss(false) keeps recordWindow usable, so the same instance can be
                // shown again on later resets.
                XPopup.Builder(activity).isDestroyOnDismiss(false)
                    .hasShadowBg(false).asCustom(recordWindow).show()
            }

            override fun onTooShort() {
                recordWindow?.showTooShort()
            }

            override fun onError(what: Int) {
            }
        })
    }

    fun startRecord() {
        AudioRecorder.getInstance(activity).start()
    }

    fun resumeRecord() {
        AudioRecorder.getInstance(activity).resume()
    }

    fun cancelRecord() {
        AudioRecorder.getInstance(activity).cancel()
    }

    fun finishRecord() {
        AudioRecorder.getInstance(activity).finish()
    }


    fun playRecord(path: String, block: (String) -> Unit) {
        val file = File(path)
        val uri = Uri.fromFile(file)
        // Replaces any earlier block, so only the close of this playback reaches the caller.
        resultCallback = block
        LogHelper.logDebug("P_startPlayRecord", uri.toString())
        AudioPlayer.getInstance().play(activity, uri, playListener)
    }

    fun stopPlayback() {
        AudioPlayer.getInstance().stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Playback is stopped before the player is released.
        stopPlayback()
        AudioRecorder.getInstance(activity).release()
        AudioPlayer.getInstance().release()
    }

    /**
     * 短震动一次（50ms）
     */
    fun vibrate() {
        (activity.getSystemService(Service.VIBRATOR_SERVICE) as Vibrator).vibrate(50L)
    }

    companion object {
    }
}
