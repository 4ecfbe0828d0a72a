package account

import user.UserSession

/** The signed-in account as the older editions ask for it; the session is user.UserSession's. */
class AccountHelper private constructor() {
    /** The phone number the signed-in account is bound to, null when none is. */
    fun getPhone(): String? = UserSession.getInstance().userInfo?.phone

    /** The signed-in account's user info, null when nobody is signed in. */
    fun getUserInfo() = UserSession.getInstance().userInfo

    /** The signed-in user's id, empty when nobody is signed in. */
    fun getUserId(): String = UserSession.getInstance().userId.orEmpty()

    companion object {
        private val instance = AccountHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
