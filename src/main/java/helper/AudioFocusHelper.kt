/*
 * Requests and releases lasting audio focus on the music stream through the system AudioManager,
 * with the same listener passed to both calls.
 */
package helper

import android.content.Context
import android.media.AudioManager

/**
 * Asks the system for music focus for a player and gives it back.
 */
class AudioFocusHelper(context: Context) {
    /**
     * The application context is used, not the one given, so the helper keeps no reference to an
     * activity.
     */
    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Returns true only when the request is granted; any other result gives false.
     */
    @Suppress("DEPRECATION")
    fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener): Boolean =
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) ==
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    @Suppress("DEPRECATION")
    fun abandonAudioFocus(listener: AudioManager.OnAudioFocusChangeListener) {
        // Pass the same listener given to requestAudioFocus, since the system matches the release
        // by listener.
        audioManager.abandonAudioFocus(listener)
    }
}
