package userinfo

import com.velviria.talvavan.login.http.TalvavanUserInFo

/** Checks on the signed-in user's profile. */
object UserInfoUtils {
    /** The profile lacks the nickname or the birthday, which the sign-in asks the user to complete. */
    @JvmStatic
    fun isInfoIncomplete(userInfo: TalvavanUserInFo): Boolean = userInfo.nickName.isNullOrBlank() || userInfo.birthday <= 0L
}
