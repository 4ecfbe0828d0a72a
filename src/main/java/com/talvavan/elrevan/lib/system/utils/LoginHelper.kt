package com.talvavan.elrevan.lib.system.utils

import account.AccountHelper
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cache.UserDataCache
import com.talvavan.mingdeng.MingDengService
import com.talvavan.elrevan.lib.system.ui.dialog.DialogHelper
import common.LogoutManager
import login.LoginStateManager
import oms.mmc.fortunetelling.independent.base.utils.LoginUiUtils
import oms.mmc.fortunetelling.independent.base.utils.UserInfoUtils
import oms.mmc.fortunetelling.independent.elrevan.util.VIPManager
import oms.mmc.fu.manage.DadeOrderRecordHelper
import oms.mmc.fu.order.FuOrderHelper
import prefs.UserPreferences
import user.UserIdStore

/**
 * 登录的帮助类
 */
object LoginHelper {

    @JvmStatic
    fun showLoginDialog(activity: FragmentActivity, msg: String, callback: () -> Unit) {
        LoginUiUtils.showLoginDialog(activity, msg, callback)
    }

    @JvmStatic
    fun checkUserNeedLoginAgain(activity: FragmentActivity) {
        // The flag is reset only inside the login dialog callback, so until that runs, every call
        // prompts again.
        if (AppState.getInstance().isNeedLoginAgain()) {
            showReloginDialog(activity) {
                showLoginDialog(activity, "") {
                    AppState.getInstance().setNeedLoginAgain(false)
                }
            }
        }
    }

    /**
     * 登录成功后，更新各模块的登录信息
     * @param activity FragmentActivity
     */
    @JvmStatic
    fun handleLoginSuccess(activity: FragmentActivity?) {
        // A null activity skips every update, including the user id store.
        activity ?: return

        UserInfoUtils.requestUserInfo(activity) {
            VIPManager().apply {
                createConfig(activity).apply {
                    // The bind-flow flag must be set on the config before startPurchaseIfOrderSet
                    // reads it. This runs only once user info has been requested.
                    setFromBindFlow(true)
                }.also { config ->
                    startPurchaseIfOrderSet(config)
                }
            }
        }

        MingDengService.getInstance().refresh(activity)

        // The same action is broadcast on logout, so receivers refresh in both cases.
        activity.sendBroadcast(Intent().apply { action = "qifumingdeng_update" })
        DadeOrderRecordHelper.syncDadeOrders(activity)
        // Both user id and identity take the account user id here. On logout, identity is replaced
        // and user id is emptied.
        UserIdStore.getInstance().setUserId(AccountHelper.getInstance().getUserId())
        UserIdStore.getInstance().setIdentity(AccountHelper.getInstance().getUserId())

    }


    /**
     * 退出登录后，清除各模块的登录信息
     * @param activity FragmentActivity
     */
    @JvmStatic
    fun handleLogout(activity: FragmentActivity?) {
        activity ?: return
        UserInfoUtils.clearUserInfo()
        FuOrderHelper.clear(activity)

        AppState.getInstance().setLoggedIn(false)
        AppState.getInstance().setUserInfoLoaded(false)
        UserDataCache.getInstance(activity).clear()
        activity.sendBroadcast(Intent().apply { action = "qifumingdeng_update" })
        LoginStateManager.getInstance(activity).reset()
        UserPreferences.getInstance(activity).setLoggedIn(false)
        // Values are overwritten with empty strings rather than removed.
        UserPreferences.getInstance(activity).setToken("")
        UserPreferences.getInstance(activity).setUserId("")
        UserPreferences.getInstance(activity).setUserInfo("")
        // Runs after all local state is cleared. The id it returns becomes the new identity.
        LogoutManager.getInstance().logout(activity) { id ->
            updateUserId(id)
        }
    }

    @JvmStatic
    fun updateUserId(array: String) {
        UserIdStore.getInstance().setIdentity(array)
        UserIdStore.getInstance().setUserId("")
    }

    @JvmStatic
    @JvmOverloads
    fun showLogin(context: FragmentActivity, callback: (() -> Unit)? = null) {
        LoginUiUtils.showLogin(context, callback)
    }

    fun showReloginDialog(activity: FragmentActivity, callback: () -> Unit) {
        DialogHelper.showDialog(activity) {
            callback()
        }
    }
}
