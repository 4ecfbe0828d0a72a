package playinfo

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import model.PlayInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * Observes a player's status stream and hands each change on to onStatusChanged.
 */
interface PlayInfoListener : Observer<PlayInfo> {
    fun onStatusChanged(mediaPlayInfo: PlayInfo, playWhenReady: Boolean)

    override fun onSubscribe(d: Disposable) {
        subscriptions[this] = d
    }

    override fun onNext(t: PlayInfo) = onStatusChanged(t, t.playWhenReady)

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {}

    /** Ends the subscription; the player that was observed is released with it. */
    fun release() {
        subscriptions.remove(this)?.dispose()
    }
}

private val subscriptions = ConcurrentHashMap<PlayInfoListener, Disposable>()
