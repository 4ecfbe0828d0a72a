package util

import android.view.View
import androidx.annotation.StringRes
import app.util.AppContextHolder

/** View helpers of the older editions' dialogs, on the app's context. */
object ViewUtils {
    fun dpToPx(dp: Float): Int = app.ui.util.dpToPx(dp).toInt()

    fun onClick(view: View?, action: () -> Unit) {
        view?.setOnClickListener { action() }
    }

    fun getString(@StringRes id: Int, vararg args: Any?): String =
        AppContextHolder.getInstance().context.getString(id, *args)
}
