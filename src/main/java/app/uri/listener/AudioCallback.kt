/*
 * Base listener: subclasses must handle AudioEvent, and overriding onStart is optional.
 */
package app.uri.listener

import com.velviria.chatroom.audio.AudioEvent

abstract class AudioCallback {
    open fun onStart() {}
    abstract fun onAudioEvent(audioEvent: AudioEvent)
}
