package com.velviria.chatroom.tim.code

import androidx.fragment.app.FragmentActivity
import com.tencent.imsdk.v2.V2TIMManager
import user.UserSession

/** Signs the app's user in and out of IM. */
class TIMSdkManager private constructor() {

    /** Signs the signed-in user in to IM (nothing when nobody is signed in). */
    fun autoLoginIm(activity: FragmentActivity) {
        val session = UserSession.getInstance()
        if (!session.isLogin) return
        V2TIMManager.getInstance().login(session.userId, session.accessToken, null)
    }

    fun logoutIm() {
        V2TIMManager.getInstance().logout(null)
    }

    companion object {
        val instance by lazy { TIMSdkManager() }
    }
}
