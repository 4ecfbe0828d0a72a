/*
 * Wraps one IjkMediaPlayer or Android MediaPlayer instance behind a play/pause/stop/seek
 * controller that plays URLs, asset descriptors and file descriptors. Entry points such as
 * playVoice, seekTo and stopVoice launch coroutines on the main scope, switch to the IO
 * dispatcher, and run applyMediaOption (set the source, INITIALIZED) before playSound (request
 * audio focus, prepareAsync, then start). Each status change goes through setStatusAndNotify,
 * whose internal listener forwards a PlayInfo to every RxJava emitter registered by observeStatus.
 * A main-looper Handler polls progress from construction until release, and a Wi-Fi lock is held
 * only while playback is started.
 */
package com.velviria.audioplayer.ijkplayer.code

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.widget.Toast

import com.example.audioplayer.R
import com.velviria.audioplayer.ijkplayer.data.AssetsFileDescriptorWithVoiceId
import com.velviria.audioplayer.ijkplayer.data.FileDescriptorWithVoiceId
import com.velviria.audioplayer.ijkplayer.data.StringWithExtraPramsDataSource
import com.velviria.audioplayer.ijkplayer.param.PlayerStatusEnum

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.FileDescriptor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import source.MediaDataSource

import helper.AudioFocusHelper
import helper.MediaSourceSetter

import model.MediaOption
import model.PlayInfo

import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Also serves as its own audio focus listener: focus is requested with this instance in playSound
 * and abandoned in release.
 */
class MediaPlayerManager internal constructor(val context: Context, private val playerType: String) :
    MediaPlayerController, AudioManager.OnAudioFocusChangeListener {
    /**
     * Last object given to performPlayResource, stored before the type dispatch, so it is set even
     * for unsupported types; releaseResources clears it.
     */
    var resource: Any? = null

    var mediaOption: MediaOption? = null

    private var progressListener: OnProgressUpdateListener? = null

    private var playStatusListener: OnPlayStatusUpdateListener? = null

    private var focusListener: OnFocusListener? = null
    /**
     * SupervisorJob keeps one failed launchUI coroutine from cancelling the others; release
     * cancels it, and later launches on the scope never run their body.
     */
    private val job: Job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Delay in milliseconds between progress polls; a new value takes effect at the next repost of
     * progressRunnable.
     */
    var progressInterval: Long = 100
    /**
     * Public and writable, so a direct assignment skips setStatusAndNotify and no emitter hears of
     * it.
     */
    var status: PlayerStatusEnum = PlayerStatusEnum.IDLE
    /**
     * Only "ijk_media_player" selects the ijk engine; every other playerType string, including
     * unknown ones, gets AndroidMediaPlayer.
     */
    private val mediaPlayer: AbstractMediaPlayer = if (playerType == "ijk_media_player") {
        IjkMediaPlayer()
    } else if (playerType == "android_media_player") {
        AndroidMediaPlayer()
    } else {
        AndroidMediaPlayer()
    }

    /**
     * Filled by observeStatus; every status change and error reset is pushed to each emitter not
     * yet disposed.
     */
    private val emitters: MutableList<ObservableEmitter<PlayInfo>> = mutableListOf()


    val currentPosition: Long
        get() = mediaPlayer.currentPosition

    /**
     * Float division of position by duration, times 100, truncated; for example 30000 ms of 120000
     * ms gives 0.25 * 100 = 25.
     */
    val progressPercent: Int
        get() = (mediaPlayer.currentPosition * 1.0f / mediaPlayer.duration * 100).toInt()

    override fun getDuration(): Long {
        return mediaPlayer.duration
    }

    val isInitialized: Boolean
        get() = status == PlayerStatusEnum.INITIALIZED

    val isPaused: Boolean
        get() = status == PlayerStatusEnum.PAUSED

    /**
     * Reads the engine directly rather than status, so it stays accurate even when status was not
     * updated.
     */
    val isPlaying: Boolean
        get() = mediaPlayer.isPlaying

    val isPrepared: Boolean
        get() = status == PlayerStatusEnum.PREPARED

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Reposts itself forever, so the loop keeps running while paused or idle and only skips the
     * callback; only release removes it.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isPlaying) {
                progressListener?.onProgressUpdate(progressPercent, currentPosition, getDuration())
            }
            handler.postDelayed(this, progressInterval)
        }
    }

    /**
     * Created non-reference-counted, so one release undoes any number of acquire calls made on
     * each start.
     */
    private val wifiLock: WifiManager.WifiLock

    private val audioFocusHelper: AudioFocusHelper

    /**
     * Error and status listeners must be installed before any source is set; the progress loop
     * starts here, so it ticks from construction even with nothing loaded.
     */
    init {
        val wifiManager = context.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, TAG)
        wifiLock.setReferenceCounted(false)
        audioFocusHelper = AudioFocusHelper(context)
        initMediaPlayerListener()
        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
        handler.postDelayed(progressRunnable, progressInterval)
    }


    /**
     * Loads a new source and returns with status INITIALIZED; preparing and starting are left to
     * playSound.
     */
    fun applyMediaOption(mediaOption: MediaOption) {

        if (this.mediaOption != null
        ) {
            // Only the Uri case is deduplicated: a prepared player given the same Uri string keeps
            // its state and option, while descriptors always reload.
            if (isPrepared && this.mediaOption?.dataSource?.value?.value is Uri && mediaOption.dataSource.value?.value is Uri) {
                if ((this.mediaOption?.dataSource?.value!!.value as Uri).toString() == (mediaOption.dataSource.value?.value as Uri).toString()) {
                    return
                }
            }
        }

        // Stored before the null check below, so a failing option still replaces the previous one.
        this.mediaOption = mediaOption

        mediaOption.let { option ->
            if (option.dataSource.value == null) {
                throw NullPointerException("MediaDataSource source must be not null")
            }
            option.dataSource.value?.let { mediaDataSource ->
                try {

                    // Reset first because the engine accepts a data source only in its idle state;
                    // this also emits IDLE to observers.
                    resetPlayer()

                    MediaSourceSetter(context).setSource(
                        mediaPlayer, mediaDataSource,
                        option.headers
                    )

                    setStatusInitialized()

                    val leftvolume: Float = option.leftVolume
                    val rightvolumn: Float = option.rightVolume

                    setVolume(leftvolume, rightvolumn)


                    // Looping is left untouched when playerType is "ijk_exo_media_player";
                    // startAsync applies the same rule again.
                    if ("ijk_exo_media_player" != playerType) {
                        mediaPlayer.isLooping = option.looping
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    resetPlayer()
                    throw e
                }
            }
        }
    }


    /**
     * Listeners run on whichever thread calls this, often an IO dispatcher thread from the suspend
     * methods.
     */
    fun setStatusAndNotify(newStatus: PlayerStatusEnum) {
        val oldStatus = status
        status = newStatus
        playStatusListener?.onPlayStatusUpdate(oldStatus, status)
    }

    /**
     * Resets the engine before announcing COMPLETED, so after this a new source must be applied
     * before playing again.
     */
    suspend fun complete(): Boolean {
        return withContext(Dispatchers.IO) {
            mediaPlayer.reset()
            setStatusAndNotify(PlayerStatusEnum.COMPLETED)
            true
        }
    }

    private fun initMediaPlayerListener() {

        // Returns true so the engine treats the error as handled; the reset and the reset PlayInfo
        // are posted to the main scope instead of run in the callback.
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            launchUI {
                resetPlayer()
                for (emitter in emitters) {
                    if (!emitter.isDisposed)
                        emitter.onNext(PlayInfo.reset(mediaOption))
                }
            }
            true
        }

        // Occupies the single playStatusListener slot, so a caller that replaces it through
        // setOnPlayStatusUpdateListener cuts the emitters off from status events; IDLE has no
        // PlayInfo and is skipped here.
        setOnPlayStatusUpdateListener(object : OnPlayStatusUpdateListener {
            override fun onPlayStatusUpdate(oldStatus: PlayerStatusEnum, newStatus: PlayerStatusEnum) {
                for (emitter in emitters) {
                    if (!emitter.isDisposed) {
                        when (newStatus) {
                            PlayerStatusEnum.INITIALIZED -> {
                                emitter.onNext(PlayInfo.initialized(mediaOption))
                            }

                            PlayerStatusEnum.PREPARED -> {
                                emitter.onNext(PlayInfo.prepared(mediaOption))
                            }

                            PlayerStatusEnum.STARTED -> {
                                emitter.onNext(PlayInfo.started(mediaOption))
                            }

                            PlayerStatusEnum.PAUSED -> {
                                emitter.onNext(PlayInfo.paused(mediaOption))
                            }

                            PlayerStatusEnum.STOPPED -> {
                                emitter.onNext(PlayInfo.stopped(mediaOption))
                            }

                            PlayerStatusEnum.COMPLETED -> {
                                emitter.onNext(PlayInfo.completed(mediaOption))
                            }

                            else -> {}
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs the block on the main dispatcher and prints and swallows any exception, so failures in
     * fire-and-forget calls never reach the caller.
     */
    private fun launchUI(block: suspend CoroutineScope.() -> Unit) {
        scope.launch {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun pauseAsync(): Boolean {
        return withContext(Dispatchers.IO) {
            pauseIfPlaying()
        }
    }


    /**
     * Returns true even when nothing was playing; the Wi-Fi lock is dropped only when a pause
     * happened.
     */
    fun pauseIfPlaying(): Boolean {
        if (isPlaying) {
            mediaPlayer.pause()
            setStatusAndNotify(PlayerStatusEnum.PAUSED)
            if (wifiLock.isHeld) {
                wifiLock.release()
            }
        }
        return true
    }

    /**
     * The progress percent is kept in the option and used by the prepared listener in playSound to
     * seek after start; a false result means audio focus was refused, shown as a toast on the main
     * thread.
     */
    suspend fun performPlay(mediaDataSource: MediaDataSource, progress: Int): Boolean {
        return withContext(Dispatchers.IO) {
            applyMediaOption(MediaOption.MediaOptionBuilder(mediaDataSource).progress(progress).build())
            val booleanValue = startAsync()
            if (!booleanValue) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, R.string.mediaplayer_play_voice_fail, Toast.LENGTH_SHORT).show()
                }
            }
            return@withContext booleanValue
        }
    }

    /**
     * Maps each supported resource type to a MediaDataSource; any other type returns true without
     * playing anything.
     */
    suspend fun performPlayResource(resource: Any, progress: Int): Boolean {
        return withContext(Dispatchers.IO) {
            this@MediaPlayerManager.resource = resource
            if (resource is String) {
                performPlay(
                    MediaDataSource(
                        Uri.parse(resource)
                    ), progress
                )
            } else if (resource is AssetsFileDescriptorWithVoiceId) {
                val assetsPath: AssetsFileDescriptorWithVoiceId = resource
                performPlay(
                    MediaDataSource(
                        assetsPath.voiceId,
                        assetsPath.fileDescriptor
                    ), progress
                )
            } else if (resource is FileDescriptorWithVoiceId) {
                val fdPath: FileDescriptorWithVoiceId = resource
                performPlay(
                    MediaDataSource(
                        fdPath.voiceId,
                        fdPath.fileDescriptor
                    ), progress
                )
            } else if (resource is StringWithExtraPramsDataSource) {
                performPlay(
                    MediaDataSource(resource), progress
                )
            } else {
                true
            }
        }
    }

    /**
     * Starts the given resource from the beginning.
     */
    suspend fun performPlayResourceSuspend(resource: Any): Boolean {
        return withContext(Dispatchers.IO) {
            performPlayResource(resource, 0)
        }
    }

    /**
     * Order: stop the progress loop, give up focus, stop and notify STOPPED, release the player,
     * drop resource and Wi-Fi lock, then cancel the scope.
     */
    override fun release() {
        // A released player takes no further calls (stop() would throw), so a second release is a no-op.
        if (!job.isActive) return
        handler.removeCallbacks(progressRunnable)
        audioFocusHelper.abandonAudioFocus(this)
        stopPlayer()
        mediaPlayer.release()
        releaseResources()
        job.cancel()
    }

    /**
     * Returns only whether audio focus was granted, not whether playback began: preparation
     * finishes later in the prepared listener.
     */
    suspend fun playSound(isNeedReset: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            if (audioFocusHelper.requestAudioFocus(this@MediaPlayerManager)) {
                if (isNeedReset) {
                    if (isPlaying) {
                        resetPlayer()
                    }
                }
                // A paused player resumes in place; every other status, including IDLE after a
                // reset, goes through a full prepareAsync.
                if (isPaused) {
                    mediaPlayer.start()
                    setStatusAndNotify(PlayerStatusEnum.STARTED)
                    wifiLock.acquire()
                } else {
                    // Listeners are reinstalled on each prepare; the seek uses the option progress
                    // as a percent, so progress 40 on a 200000 ms track seeks to 80000 ms.
                    mediaPlayer.setOnPreparedListener { mp ->
                        setStatusAndNotify(PlayerStatusEnum.PREPARED)
                        mp.start()
                        setStatusAndNotify(PlayerStatusEnum.STARTED)
                        mediaOption?.let {
                            if (it.progress != 0) {
                                seekToPercent(it.progress)
                            }
                        }
                        wifiLock.acquire()
                    }
                    mediaPlayer.setOnCompletionListener { mp -> setStatusAndNotify(PlayerStatusEnum.COMPLETED) }
                    mediaPlayer.prepareAsync()

                }
                return@withContext true
            }
            return@withContext false
        }
    }


    /**
     * Acts as a toggle: the same source pauses when prepared or playing, resumes when paused, and
     * otherwise starts again; a different source stops the current one first.
     */
    override fun playVoice(dataSource: Any) {
        launchUI {
            if (mediaOption == null) {
                performPlayResourceSuspend(dataSource)
            } else {
                // Sources are matched by type pair; a current source and request of different
                // kinds match no branch and the call does nothing.
                mediaOption?.dataSource?.value?.value?.let {
                    if (it is Uri && dataSource is String) {
                        if (it == Uri.parse(dataSource)) {
                            if (isPrepared || isPlaying) {
                                pauseIfPlaying()
                            } else {
                                if (isPaused)
                                    resumeAsync()
                                else
                                    performPlayResourceSuspend(dataSource)
                            }
                        } else {
                            stopPlayer()
                            performPlayResourceSuspend(dataSource)
                        }
                    } else if (it is AssetFileDescriptor && dataSource is AssetsFileDescriptorWithVoiceId) {
                        // Descriptor sources are compared by voiceId rather than by the descriptor
                        // object.
                        if (mediaOption?.dataSource!!.voiceId == dataSource.voiceId) {
                            if (isPrepared || isPlaying) {
                                pauseIfPlaying()
                            } else {
                                if (isPaused)
                                    resumeAsync()
                                else
                                    performPlayResourceSuspend(dataSource)
                            }
                        } else {
                            stopPlayer()
                            performPlayResourceSuspend(dataSource)
                        }
                    } else if (it is FileDescriptor && dataSource is FileDescriptorWithVoiceId) {
                        if (mediaOption?.dataSource!!.voiceId == dataSource.voiceId) {
                            if (isPrepared || isPlaying) {
                                pauseIfPlaying()
                            } else {
                                if (isPaused)
                                    resumeAsync()
                                else
                                    performPlayResourceSuspend(dataSource)
                            }
                        } else {
                            stopPlayer()
                            performPlayResourceSuspend(dataSource)
                        }
                    } else if (it is StringWithExtraPramsDataSource && dataSource is StringWithExtraPramsDataSource) {
                        // Extra-params sources match when their mediaUrl strings are equal.
                        if (it.mediaUrl == dataSource.mediaUrl) {
                            if (isPrepared || isPlaying) {
                                pauseIfPlaying()
                            } else {
                                if (isPaused)
                                    resumeAsync()
                                else
                                    performPlayResourceSuspend(dataSource)
                            }
                        } else {
                            stopPlayer()
                            performPlayResourceSuspend(dataSource)
                        }
                    }
                }

            }
        }

    }

    suspend fun releaseAsync(): Boolean {
        return withContext(Dispatchers.IO) {
            releaseResources()
        }
    }

    override fun stopVoice() {
        launchUI {
            stopAsync()
        }
    }

    /**
     * Frees only the stored resource and the Wi-Fi lock; the engine itself stays allocated until
     * release.
     */
    fun releaseResources(): Boolean {
        resource = null
        if (wifiLock.isHeld) {
            wifiLock.release()
        }

        return true
    }

    override fun pauseVoice() {
        launchUI {
            pauseAsync()
        }
    }

    suspend fun resetAsync(): Boolean {
        return withContext(Dispatchers.IO) {
            return@withContext resetPlayer()
        }
    }

    /**
     * Always returns true; the boolean is kept so it can be the result of resetAsync.
     */
    fun resetPlayer(): Boolean {
        mediaPlayer.reset()
        setStatusAndNotify(PlayerStatusEnum.IDLE)
        return true
    }

    /**
     * Resumes only a PAUSED player; any other status is a no-op that returns true.
     */
    suspend fun resumeAsync(): Boolean {
        return withContext(Dispatchers.IO) {
            if (isPaused) {
                return@withContext playSound(false)
            }
            return@withContext true
        }
    }


    fun resumeVoice() {
        launchUI {
            resumeAsync()
        }
    }

    /**
     * Percent of the current duration in milliseconds, computed in float and truncated: 25 percent
     * of 200000 ms is 50000 ms.
     */
    fun seekToPercent(percent: Int) {
        mediaPlayer.seekTo((mediaPlayer.duration * percent / 100.0f).toInt().toLong())
    }

    fun setStatusInitialized() {
        setStatusAndNotify(PlayerStatusEnum.INITIALIZED)
    }

    /**
     * Each channel is clamped to 0..1 before reaching the engine, so 1.4 and -0.2 become 1.0 and
     * 0.0.
     */
    fun setVolume(leftVolume: Float, rightVolume: Float) {
        var leftVolume = leftVolume
        var rightVolume = rightVolume
        leftVolume = if (leftVolume > 1f) 1f else leftVolume

        leftVolume = if (leftVolume < 0f) 0f else leftVolume

        rightVolume = if (rightVolume > 1f) 1f else rightVolume

        rightVolume = if (rightVolume < 0f) 0f else rightVolume

        mediaPlayer.setVolume(leftVolume, rightVolume)
    }


    /**
     * Requires applyMediaOption to have run and throws otherwise; the option volume and looping
     * are applied again before playing, with the reset flag set so a playing track restarts.
     */
    suspend fun startAsync(): Boolean {
        return withContext(Dispatchers.IO) {
            if (null == mediaOption) {
                throw NullPointerException("确保调用start方法前，先调用applyMediaOption方法初始化必要的参数")
            }
            mediaOption?.run {
                setVolume(leftVolume, rightVolume)
                if ("ijk_exo_media_player" != playerType) {
                    mediaPlayer.isLooping = looping
                }
            }
            return@withContext playSound(true)
        }
    }

    suspend fun stopAsync(): Boolean {
        return withContext(Dispatchers.IO) {
            stopPlayer()
        }
    }

    /**
     * Announces STOPPED even if the engine was not playing.
     */
    fun stopPlayer(): Boolean {
        mediaPlayer.stop()
        setStatusAndNotify(PlayerStatusEnum.STOPPED)
        return true
    }


    /**
     * The external focus listener is told first, then playback reacts; loss cases act only when
     * playing or still INITIALIZED.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        focusListener?.onFocusChange(focusChange)
        when (focusChange) {
            // Regaining focus resumes a paused track and restores the option volume, undoing the
            // 0.1 ducking below.
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (isPaused) resumeVoice()
                mediaOption?.let { option ->
                    setVolume(option.leftVolume, option.rightVolume)
                }
            }

            // A permanent loss stops rather than pauses, so the next play must prepare again.
            AudioManager.AUDIOFOCUS_LOSS -> if (isPlaying || isInitialized) {
                stopPlayer()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> if (isPlaying || isInitialized) {
                pauseIfPlaying()
            }

            // Ducking lowers both channels to 0.1 until focus returns.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> if (isPlaying || isInitialized) {
                setVolume(0.1f, 0.1f)
            }
        }
    }


    override fun setOnFocusListener(listener: OnFocusListener?) {
        focusListener = listener
    }

    override fun setOnPlayStatusUpdateListener(listener: OnPlayStatusUpdateListener?) {
        playStatusListener = listener
    }

    override fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?) {
        progressListener = listener
    }

    override fun setOnSeekCompleteListener(listener: IMediaPlayer.OnSeekCompleteListener?) {
        mediaPlayer.setOnSeekCompleteListener(listener)
    }


    /**
     * share() puts every subscriber on one upstream, so each subscription of that upstream adds
     * one emitter.
     */
    fun observeStatus(): Observable<PlayInfo> {
        return Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<PlayInfo> -> emitters.add(emitter) })
            .doOnDispose {
                release()
                emitters.clear()
            }
            .share()
    }

    fun releaseVoice() {
        launchUI {
            releaseAsync()
        }
    }

    fun resetVoice() {
        launchUI {
            resetAsync()
        }
    }

    fun completeVoice() {
        launchUI {
            complete()
        }
    }

    /**
     * Seeks by percent within the current source only while it is playing; otherwise, or for a new
     * source, the source is loaded and started with progress as the start percent.
     */
    fun seekTo(dataSource: Any, progress: Int) {
        launchUI {
            if (mediaOption == null) {
                performPlayResource(dataSource, progress)
            } else {
                mediaOption?.dataSource?.value?.value?.let {
                    if (it is Uri && dataSource is String) {
                        if (it == Uri.parse(dataSource)) {
                            // Unlike playVoice, a paused or prepared track is reloaded rather than
                            // seeked in place.
                            if (isPlaying) {
                                seekToPercent(progress)
                            } else {
                                performPlayResource(dataSource, progress)
                            }
                        } else {
                            stopPlayer()
                            performPlayResource(dataSource, progress)
                        }
                    } else if (it is AssetFileDescriptor && dataSource is AssetsFileDescriptorWithVoiceId) {
                        if (mediaOption?.dataSource!!.voiceId == dataSource.voiceId) {
                            if (isPlaying) {
                                seekToPercent(progress)
                            } else {
                                performPlayResource(dataSource, progress)
                            }
                        } else {
                            stopPlayer()
                            performPlayResource(dataSource, progress)
                        }
                    } else if (it is FileDescriptor && dataSource is FileDescriptorWithVoiceId) {
                        if (mediaOption?.dataSource!!.voiceId == dataSource.voiceId) {
                            if (isPlaying) {
                                seekToPercent(progress)
                            } else {
                                performPlayResource(dataSource, progress)
                            }
                        } else {
                            stopPlayer()
                            performPlayResource(dataSource, progress)
                        }
                    } else if (it is StringWithExtraPramsDataSource && dataSource is StringWithExtraPramsDataSource) {
                        if (it.mediaUrl == dataSource.mediaUrl) {
                            if (isPlaying) {
                                seekToPercent(progress)
                            } else {
                                performPlayResource(dataSource, progress)
                            }
                        } else {
                            stopPlayer()
                            performPlayResource(dataSource, progress)
                        }
                    }
                }
            }
        }
    }

    /**
     * Used as the Wi-Fi lock tag.
     */
    companion object {
        val TAG: String = MediaPlayerManager::class.java.name
    }
}
