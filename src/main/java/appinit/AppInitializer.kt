package appinit

import android.content.Context
import app.util.AppContextHolder

/** What the old app's screens need before use: the application context their singletons read. */
object AppInitializer {
    @JvmStatic
    fun init(context: Context) {
        AppContextHolder.getInstance().context = context.applicationContext
    }
}
