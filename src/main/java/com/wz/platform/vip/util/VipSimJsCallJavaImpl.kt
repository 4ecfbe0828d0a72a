/*
 * Extends the shared JS bridge with user-info, VIP-status and purchase calls for the VIP web page.
 * getUserJson adds to the parent's user JSON: the profile, token and VIP dates when the user is
 * logged in, or the visitor id when not. buyVip sends logged-out users to login and otherwise
 * hands the product id to PayLauncher. getVipStatus and handleVipPayStatus send results back into
 * the WebView through JsCallJavaImpl.callJs.
 */
package com.wz.platform.vip.util

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.velviria.talvavan.login.helper.LoginInfoSimJsCallJavaImpl
import com.wz.platform.base.ext.showToast
import com.wz.platform.base.impl.WzSimJsCallJavaImpl
import config.ServiceConfig
import user.UserSession
import oms.mmc.web.JsCallJavaImpl
import oms.mmc.web.WebIntentParams
import org.json.JSONException
import org.json.JSONObject
import util.DateUtils
import app.vip.VipManager
import vippay.PayLauncher

open class VipSimJsCallJavaImpl(activity: FragmentActivity, clazz: Class<*>, webView: WebView, intentParams: WebIntentParams) :
    WzSimJsCallJavaImpl(activity, clazz, webView, intentParams) {

    /**
     * Each put failure is caught and printed, so the page can still receive the parent's object,
     * only partly filled.
     */
    open override fun getUserJson(): JSONObject {
        var js = super.getUserJson();
        val sessionManager = UserSession.getInstance()
        if (sessionManager.isLogin()) {
            val userInfo = sessionManager.getUserInFo()
            try {
                js.put("userid", userInfo.userId)
                js.put("username", userInfo.account)
                js.put("nickname", userInfo.nickName)
                js.put("birthday", userInfo.birthday)
                js.put("country", userInfo.area)
                js.put("email", userInfo.email)
                js.put("avatar", userInfo.avatar)
                js.put("marriagestatus", userInfo.married)
                js.put("mobilephone", userInfo.phone)
                js.put("score", userInfo.score)
                js.put("", userInfo.gender)
                js.put("workstatus", userInfo.workStatus)
                js.put("token", UserSession.getInstance().getToken())
                js.put("userCenterId", userInfo.userCenterId)
                js.put("", ServiceConfig.getInstance().getClientId())

                // "vip" holds a JSON string, not a nested object: Gson serialises the start and
                // end dates as yyyy-MM-dd, and a non-VIP user gets the string "{}".
                if (VipManager.getInstance().isPlatformVip()) {
                    val s = DateUtils.format(VipManager.getInstance().startTimestamp, "yyyy-MM-dd")
                    val e = DateUtils.format(VipManager.getInstance().endTimestamp, "yyyy-MM-dd")
                    val vip: LoginInfoSimJsCallJavaImpl.Vip = LoginInfoSimJsCallJavaImpl.Vip()
                    vip.setStartDate(s)
                    vip.setEndDate(e)
                    js.put("vip", Gson().toJson(vip))
                } else {
                    js.put("vip", "{}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                // Logged-out users get no profile fields, only the visitor id and the client id.
                js.put("visitorId", ServiceConfig.getInstance().getVisitorId())
                js.put("", ServiceConfig.getInstance().getClientId())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return js
    }

    /**
     * This overload takes no callback and returns the app JSON directly as a string.
     */
    open fun getAppInfo(): String {
        return getAppJson().toString()
    }

    open override fun getAppInfo(callback: String?): String {
        return super.getAppInfo(callback)
    }

    open override fun finishWebAct(callback: String?) {
        // Closes the hosting activity without calling the callback, so the page gets no reply.
        mContext!!.finish()
    }

    open override fun MMCGoto(id: String?, param: String?) {
        super.MMCGoto(id, param)
    }

    @Throws(JSONException::class)
    open fun buyVip(id: String?, callback: String?) {
        // With no context or no product id, the call returns without any callback to the page.
        if (mContext == null) {
            return
        }

        if (id == null) {
            return
        }

        val sessionManager = UserSession.getInstance()

        // If the user is logged out, this opens login and returns without paying, so the page must
        // call buyVip again after login.
        if (!sessionManager.isLogin()) {
            sessionManager.getLoginHandler().goLogin(mContext)
            showToast("")
            return
        }

        PayLauncher.launchPay(mContext as FragmentActivity, id, callback)
    }

    @Throws(JSONException::class)
    open fun getVipStatus(callback: String?) {
        val isVip = VipManager.getInstance().isPlatformVip()
        val params = JSONObject()
        // The page receives two flags, for example {"isLogin":true,"isPayVip":false}.
        params.put("isLogin", UserSession.getInstance().isLogin())
        params.put("isPayVip", isVip)
        JsCallJavaImpl.callJs(mWebView, callback, params, mParams.callJsOption)
    }

    /**
     * The default event name applies only when the argument is omitted; VipPayVipWebFragment
     * always passes its own eventName, even when it is null.
     */
    fun handleVipPayStatus(real: Boolean, eventName: String? = "handleUserPayStatus") {
        // Calls the JS function named by eventName with the fixed value 1 and the real flag as
        // arguments.
        JsCallJavaImpl.callJs(mWebView, eventName, 1, real, mParams.callJsOption)
    }
}
