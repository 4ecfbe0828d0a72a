/*
 * Listener for an audio session's lifecycle, progress and errors, and for the finished Uri with
 * its duration.
 */
package app.uri.listener

import android.net.Uri

interface ChatEventListener {
    fun onStart()
    fun onStop()
    fun onPause()
    fun onResume()
    fun onProgress(progress: Int)
    fun onReset()
    fun onTooShort()
    fun onError(what: Int)

    fun onFinish(audioPath: Uri, duration: Int)
}
