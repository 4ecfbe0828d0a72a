/*
 * Persists the sign-in fields under one key each, in one store per process that is created on
 * first use.
 */
package loginstate

import android.content.Context

/**
 * The sign-in state as LoginSyncHelper hands it on: signed in, user id, token and VIP, kept in
 * SharedPreferences.
 */
class LoginStateStore private constructor(context: Context) {
    /**
     * Only the application context is kept, so the store never holds on to the screen that first
     * asked for it.
     */
    private val prefs = context.applicationContext.getSharedPreferences("login_state", Context.MODE_PRIVATE)

    fun setLogin(login: Boolean) = prefs.edit().putBoolean("login", login).apply()
    /**
     * apply() saves in the background; a null string removes the key.
     */
    fun setUserId(userId: String?) = prefs.edit().putString("user_id", userId).apply()
    fun setToken(token: String?) = prefs.edit().putString("token", token).apply()
    fun setVip(vip: Boolean) = prefs.edit().putBoolean("vip", vip).apply()
    fun setUserCenterId(userCenterId: String?) = prefs.edit().putString("user_center_id", userCenterId).apply()
    fun setUserInfo(userInfo: String?) = prefs.edit().putString("user_info", userInfo).apply()

    companion object {
        @Volatile
        private var instance: LoginStateStore? = null

        // Double-checked locking on the volatile field, so only the first caller's context is ever
        // used.
        fun getInstance(context: Context): LoginStateStore =
            instance ?: synchronized(this) { instance ?: LoginStateStore(context).also { instance = it } }
    }
}
