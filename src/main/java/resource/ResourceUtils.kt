package resource

import app.util.AppContextHolder

/** The app's resources, read through the application context. */
object ResourceUtils {
    @JvmStatic
    fun getString(id: Int): String = AppContextHolder.getInstance().context.getString(id)
}

object StringResources {
    @JvmStatic
    fun getString(id: Int): String = ResourceUtils.getString(id)
}
