/*
 * Refreshes the stored user session from the server for an account that is already logged in.
 * loginAndThen sends the session token to AuthApi. LoginCallback takes the response's data field,
 * parses it, and saves both the raw string and the parsed object before invoking the callback.
 */
package com.wz.platform.home.util

import androidx.fragment.app.FragmentActivity
import com.velviria.talvavan.login.http.AuthApi
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.velviria.talvavan.login.http.TalvavanUserParser
import callback.RequestCallback
import net.sydalor.CallbackResult
import org.json.JSONObject
import user.UserSession

/**
 * Fetches the current account's user info via AuthApi when logged in and stores the result
 * in the UserSession singleton, then invokes the callback.
 */
object LoginHelper {
    fun loginAndThen(context: FragmentActivity, callback: (() -> Unit)?) {
        // When logged out, no request is sent and callback is never invoked.
        if (!UserSession.getInstance().isLogin) return
        AuthApi.getUserInfo(
            context, UserSession.getInstance().token,
            LoginCallback(context, callback)
        )
    }

    private class LoginCallback(
        private val activity: FragmentActivity,
        private val callback: (() -> Unit)?
    ) : RequestCallback() {
        /**
         * Non-successful responses are ignored. Any exception from a missing data field, bad JSON
         * or parsing is printed, so callback runs only after a successful save.
         */
        override fun onSuccess(response: CallbackResult<String>) {
            if (response.isSuccessful) {
                try {
                    val body = response.body
                    val json = JSONObject(body)
                    val dataStr = json.getString("data")

                    val userInFo: TalvavanUserInFo = TalvavanUserParser.parseUserInfo(dataStr)
                    UserSession.getInstance().saveUserSession(activity, dataStr, userInFo)

                    callback?.invoke()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
