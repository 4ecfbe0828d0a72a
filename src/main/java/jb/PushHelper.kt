package jb

import app.util.AppContextHolder
import com.igexin.sdk.PushManager

/** Ties this device's push channel (Getui) to the signed-in user, so that pushes meant for the user reach it. */
object PushHelper {
    @JvmStatic
    fun uploadPushId(userId: String?) {
        if (userId.isNullOrEmpty()) return
        PushManager.getInstance().bindAlias(AppContextHolder.getInstance().context, userId)
    }
}
