/*
 * Shared holder for a Context; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package pan.helper

import android.content.Context

class AppContext {
    companion object {
        val instance = AppContext()
    }

    lateinit var context: Context
}
