/*
 * Keeps HttpClient's shared request parameters and headers in line with the current account token.
 * The constructor applies the token once and then adds a ComponentsBroadcastReceiver as a
 * lifecycle observer of the activity. That receiver calls applyAccessToken again whenever it
 * invokes its block.
 */
package com.talvavan.elrevan.lib.system.utils

import account.AccountHelper
import androidx.fragment.app.FragmentActivity
import http.HttpClient
import oms.mmc.fortunetelling.independent.base.register.ComponentsBroadcastReceiver

class MMCHttpParamsManager(activity: FragmentActivity) {
    private var activity: FragmentActivity
    private var receiver: ComponentsBroadcastReceiver

    init {
        this.activity = activity
        receiver = ComponentsBroadcastReceiver(activity) {
            applyAccessToken()
        }
        // Applied at construction, so requests made before any receiver event already carry the
        // current token.
        applyAccessToken()
        this.activity.lifecycle.addObserver(receiver)
    }

    /**
     * 根据当前的token设置或移除公共请求参数与请求头中的token
     */
    private fun applyAccessToken() {
        val token = AccountHelper.getInstance().getToken()
        // Both null and "" count as no token. When a token exists, it is written under
        // "X-ACCESS-TOKEN" and "access-token" in both the params and the headers, four entries in
        // all.
        if (!token.isNullOrEmpty()) {
            HttpClient.getInstance().getCommonParams()
                .put("X-ACCESS-TOKEN", token)
            HttpClient.getInstance().getCommonParams()
                .put("access-token", token)
            HttpClient.getInstance().getCommonHeaders()
                .put("X-ACCESS-TOKEN", token)
            HttpClient.getInstance().getCommonHeaders()
                .put("access-token", token)
        } else {
            HttpClient.getInstance().getCommonParams().remove("X-ACCESS-TOKEN") //登录退出的情况下，把这条信息去除掉
            HttpClient.getInstance().getCommonParams().remove("access-token")
            HttpClient.getInstance().getCommonHeaders().remove("X-ACCESS-TOKEN")
            HttpClient.getInstance().getCommonHeaders().remove("access-token")
        }
    }

    companion object
}
