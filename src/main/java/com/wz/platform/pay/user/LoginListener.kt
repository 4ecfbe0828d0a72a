/*
 * Used as an (Int) -> Unit login-state callback: type 1 reloads the SettlementManager's remote
 * records and type 2 clears its cache. Any other value does nothing.
 */
package com.wz.platform.pay.user

import androidx.fragment.app.FragmentActivity

/**
 * 登录状态变化：登录(1)后重新获取服务项，退出登录(2)后清除本地记录
 */
class LoginListener(private val manager: SettlementManager, private val activity: FragmentActivity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        when (type) {
            1 -> manager.loadRemoteRecords(activity)
            2 -> manager.exitLoginClearCache(activity)
        }
    }
}
