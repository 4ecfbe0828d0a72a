/*
 * Maps a login status code to session actions: 1 fetches the user identity with the caller's
 * callback and then starts TIM auto-login, 2 logs out of TIM and then clears stored user info, and
 * any other code does nothing.
 */
package com.velviria.chatroom

import androidx.fragment.app.FragmentActivity
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.tim.code.TIMSdkManager

class ChatRoomSdkLoginTIMReceiver(
    private val callback: (Boolean) -> Unit,
    private val activity: FragmentActivity
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        when (status) {
            1 -> {
                //登录
                UserIdentityManager.getInstance().getUserIdentity(
                    callback = callback
                )
                //TIM登录
                TIMSdkManager.instance.autoLoginIm(activity)
            }

            2 -> {
                //登出
                TIMSdkManager.instance.logoutIm()
                UserIdentityManager.getInstance().clearUserInfo()
            }
        }
    }
}
