/*
 * Each getter reads through the application context from AppContextHolder, so no activity is
 * needed; the vararg getString fills the resource's format arguments in order.
 */
package resource

import app.util.AppContextHolder

/** The app's resources, read through the application context. */
object ResourceUtils {
    @JvmStatic
    fun getString(id: Int): String = AppContextHolder.getInstance().context.getString(id)

    @JvmStatic
    fun getColor(id: Int): Int = AppContextHolder.getInstance().context.getColor(id)

    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = AppContextHolder.getInstance().context.getString(id, *args)

    @JvmStatic
    fun getDrawable(id: Int): android.graphics.drawable.Drawable? = AppContextHolder.getInstance().context.getDrawable(id)
}

/**
 * Forwards to ResourceUtils.getString, so both give the same text for an id.
 */
object StringResources {
    @JvmStatic
    fun getString(id: Int): String = ResourceUtils.getString(id)
}
