package resource

import app.util.AppContextHolder

/** The app's resources, read through the application context. */
object ResourceUtils {
    @JvmStatic
    fun getString(id: Int): String = AppContextHolder.getInstance().context.getString(id)

    @JvmStatic
    fun getColor(id: Int): Int = AppContextHolder.getInstance().context.getColor(id)
}

object StringResources {
    @JvmStatic
    fun getString(id: Int): String = ResourceUtils.getString(id)
}
