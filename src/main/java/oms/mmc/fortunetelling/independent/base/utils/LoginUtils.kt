package oms.mmc.fortunetelling.independent.base.utils

import android.app.Activity
import user.UserSession

/** The sign-in's outcome as the old library asks for it. */
object LoginUtils {

    /** Tells [callback] whether an account is signed in (with its token) once a sign-in has ended. */
    @JvmStatic
    fun checkLoginResult(activity: Activity, callback: (Boolean) -> Unit) {
        val session = UserSession.getInstance()
        callback(session.isLogin && !session.token.isNullOrEmpty())
    }
}
