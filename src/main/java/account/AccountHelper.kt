package account

import android.app.Application
import android.content.Context
import user.UserSession

/** The signed-in account as the older editions ask for it; the session is user.UserSession's. */
class AccountHelper private constructor() {
    /** The phone number the signed-in account is bound to, null when none is. */
    fun getPhone(): String? = UserSession.getInstance().userInfo?.phone

    /** The signed-in account's user info, null when nobody is signed in. */
    fun getUserInfo() = UserSession.getInstance().userInfo

    fun isLogin(): Boolean = UserSession.getInstance().isLogin

    fun logout(context: Context?) = UserSession.getInstance().clear()

    /** The sign-in service's entry points (a stand-in: it signs nobody in). */
    fun getLoginManager(): UserSession.LoginHandler = UserSession.getInstance().loginHandler

    /** The signed-in user's id, empty when nobody is signed in. */
    fun getUserId(): String = UserSession.getInstance().userId.orEmpty()

    /** The app's account callback, told when the account signs in or out. */
    fun setAccountCallback(callback: UserSession.SessionCallback?) = UserSession.getInstance().setCallback(callback)

    /** Loads the saved session at the app's start. */
    fun init(app: Application) = UserSession.getInstance().init(app)

    /** The signed-in user's token, empty when nobody is signed in. */
    fun getToken(): String = UserSession.getInstance().token.orEmpty()

    /** Loads the saved sign-in again. */
    fun reload(context: Context?) {
        context?.let { UserSession.getInstance().register(it) }
    }

    /**
     * Whether the sign-in still holds: signed out or within the token's time it does; an expired token is refreshed
     * and [callback] hears whether that worked.
     */
    fun checkLoginState(context: Context?, callback: (Boolean) -> Unit) {
        val session = UserSession.getInstance()
        if (context == null || !session.needRefreshToken()) callback(true)
        else session.refreshToken(context) { refreshed -> callback(refreshed) }
    }

    companion object {
        private val instance = AccountHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
