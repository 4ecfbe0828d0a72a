package media

import android.content.Context

/**
 * Keeps the application context for picking and showing media.
 */
object MediaManager {
    lateinit var context: Context
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
