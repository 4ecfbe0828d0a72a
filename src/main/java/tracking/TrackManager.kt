package tracking

import android.content.Context

/** The page-tracking SDK's entry: it starts the provider the app sets; this build sets none (the SDK is not rebuilt). */
class TrackManager private constructor() {

    interface TrackProvider {
        fun start(context: Context)
    }

    private var trackProvider: TrackProvider? = null

    fun getTrackProvider(): TrackProvider? = trackProvider

    companion object {
        private val instance = TrackManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
