/*
 * Runs a callback once the user is logged in, opening the login screen first when needed. While
 * logging in, a ComponentsBroadcastReceiver attached as a lifecycle observer reports status codes.
 * Status 1 fires the callback unless the profile check says to wait, in which case status 4 fires
 * it later. After firing, the receiver is detached through a main-looper message.
 */
package oms.mmc.fortunetelling.independent.base.utils

import account.AccountHelper
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import config.ApiClient
import oms.mmc.fortunetelling.independent.base.register.ComponentsBroadcastReceiver
import toast.ToastUtil
import userinfo.UserInfoUtils

class TalvavanLoginExt(val activity: FragmentActivity) {

    private var loginCallback: (() -> Unit)? = null
    /**
     * Set once the callback has run, so later status reports are ignored until startLoginFlow
     * clears the flag.
     */
    private var loginHandled = false //是否处理登录事件
    private var waitingForProfile = false //是否需要资料

    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    activity.lifecycle.removeObserver(loginReceiver)
                }
                else -> {
                }
            }
        }
    }

    private val loginReceiver = ComponentsBroadcastReceiver(activity) { statusType ->
        if (!loginHandled) {
            when (statusType) {
                1 -> {
                    // isProfileComplete returns true when the profile is incomplete and config
                    // asks for it. In that case status 1 waits for status 4 instead of firing.
                    if (isProfileComplete()) {
                        waitingForProfile = true
                    } else {
                        loginCallback?.invoke()
                        loginHandled = true
                        // Removal is posted rather than done inside this receiver callback, so it
                        // happens on a later main-looper turn.
                        messageHandler.obtainMessage(0).sendToTarget()
                    }
                }
                4 -> {
                    if (waitingForProfile) {
                        waitingForProfile = false
                        loginCallback?.invoke()
                        loginHandled = true
                        messageHandler.obtainMessage(0).sendToTarget()
                    }
                }
                else -> Unit
            }
        }
    }

    fun startLogin(msg: String, callback: () -> Unit) {
        loginCallback = callback
        if (AccountHelper.getInstance().isLogin()) {
            callback.invoke()
        } else {
            startLoginFlow(msg)
        }
    }

    private fun startLoginFlow(showToast: String) {
        loginHandled = false
        activity.lifecycle.addObserver(loginReceiver)
        AccountHelper.getInstance().getLoginManager().goLogin(activity)
        if (!TextUtils.isEmpty(showToast)) {
            ToastUtil.show(activity, showToast)
        }
    }

    private fun isProfileComplete(): Boolean {
        val ui = AccountHelper.getInstance().getUserInfo() ?: return false
        // The config value must equal the text "true", which is also the default passed when
        // reading it.
        val shouldGoProfile = ApiClient.getInstance().getString("login_goProfile", "true")
        return UserInfoUtils.isInfoIncomplete(ui) && shouldGoProfile == "true"
    }

    companion object
}
