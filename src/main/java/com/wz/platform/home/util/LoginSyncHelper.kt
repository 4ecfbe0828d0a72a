/*
 * Copies the current session into the LoginStateStore obtained with the application context, or
 * resets that store on logout. syncLogin reads the user id and token from UserSession and VIP
 * status from VipManager at call time. If either source changes later, syncLogin must run again to
 * refresh the store.
 */
package com.wz.platform.home.util

import app.util.AppContextHolder
import loginstate.LoginStateStore
import user.UserSession
import app.vip.VipManager

/**
 * 登录状态同步
 */
object LoginSyncHelper {

    /**
     * 同步登录状态
     */
    fun syncLogin() {
        val wDContext = AppContextHolder.instance.context
        LoginStateStore.getInstance(wDContext).apply {
            setLogin(true)
            setUserId(UserSession.getInstance().getUserId())
            setToken(UserSession.getInstance().getToken())
            // The stored VIP flag is true when the user holds either the compass or the platform
            // VIP.
            setVip(VipManager.getInstance().isCompassVip() || VipManager.getInstance().isPlatformVip())
        }
    }

    /**
     * 退出登录同步
     */
    fun clearLogin() {
        val wDContext = AppContextHolder.instance.context
        LoginStateStore.getInstance(wDContext).apply {
            setLogin(false)
            // Logout stores empty strings rather than nulls for the id and token.
            setUserId("")
            setToken("")
            setVip(false)
        }
    }
}
