/*
 * Holds one process-wide Context in a single eagerly created instance. Because context is
 * lateinit, reading it before assignment throws UninitializedPropertyAccessException.
 */
package app.util

import android.content.Context

class AppContextHolder {

    lateinit var context: Context

    companion object {

        private val INSTANCE = AppContextHolder()

        @get:JvmName("instance")
        val instance: AppContextHolder get() = INSTANCE

        @JvmStatic
        fun getInstance(): AppContextHolder {
            return INSTANCE
        }
    }

}
