/*
 * Coordinates sign-in and sign-out across modules through shared singletons. handleLoginSuccess
 * and handleLogout mirror each other. The first refreshes VIPManager, MingDengService,
 * LingFuManager and the statistics ids from the account. The second clears the session, orders,
 * AppState flags and the stored LoginStateStore fields. Both broadcast "qifumingdeng_update", so
 * any receivers of that action hear about either change. After logout, statistics switch from the
 * account user id to the device serial through updateUserId. The dialog helpers open the account
 * login screen or a retry dialog.
 */
package com.talvavan.elrevan.lib.system.utils

import account.AccountHelper
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.talvavan.mingdeng.MingDengService
import com.talvavan.elrevan.lib.system.ui.dialog.DialogHelper
import com.wz.platform.home.util.LoginSyncHelper
import loginstate.LoginStateStore
import oms.mmc.util.DeviceIdHelper
import user.UserSession
import oms.mmc.fortunetelling.independent.elrevan.util.VIPManager
import oms.mmc.fu.order.OrderRecorder
import oms.mmc.fu.utils.LingFuManager
import stats.StatisticsHelper
import com.wz.platform.home.util.LoginHelper as UserInfoUtils

/**
 * 登录的帮助类
 */
object LoginHelper {

    @JvmStatic
    fun showLoginDialog(activity: FragmentActivity, msg: String, callback: () -> Unit) {
        // The sign-in is a stand-in that signs nobody in, so callback (run once signed in) does not run.
        AccountHelper.getInstance().getLoginManager().openLogin(activity)
    }

    @JvmStatic
    fun checkUserNeedLoginAgain(activity: FragmentActivity) {
        // The relogin flag is cleared only from the callback handed to showLoginDialog, not when
        // the dialogs open.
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
        // With a null activity nothing below runs, including the statistics id updates.
        activity ?: return

        // The VIP step runs only when loginAndThen invokes its block. The statements after this
        // call are outside that block.
        UserInfoUtils.loginAndThen(activity) {
            VIPManager().apply {
                createConfig(activity).apply {
                    // fromBindFlow is set on the config before the config is passed to
                    // startPurchaseIfOrderSet.
                    fromBindFlow = true
                }.also { config ->
                    startPurchaseIfOrderSet(config)
                }
            }
        }

        MingDengService.getInstance().refresh(activity)

        activity.sendBroadcast(Intent().apply { action = "qifumingdeng_update" })
        LingFuManager.getInstance().sync(activity)
        // Both statistics ids take the account user id here. handleLogout later sets the custom id
        // to the device serial and empties the user id.
        StatisticsHelper.getInstance().setUserId(AccountHelper.getInstance().getUserId())
        StatisticsHelper.getInstance().setCustomId(AccountHelper.getInstance().getUserId())

    }


    /**
     * 退出登录后，清除各模块的登录信息
     * @param activity FragmentActivity
     */
    @JvmStatic
    fun handleLogout(activity: FragmentActivity?) {
        activity ?: return
        // The session and order records are cleared first, then the AppState flags, and then the
        // persisted LoginStateStore fields are reset to empty strings and false.
        UserSession.getInstance().clear()
        OrderRecorder.clearOrders(activity)

        AppState.getInstance().setLoggedIn(false)
        AppState.getInstance().setUserInfoLoaded(false)
        LoginSyncHelper.clearLogin()
        activity.sendBroadcast(Intent().apply { action = "qifumingdeng_update" })
        LoginStateStore.getInstance(activity).setUserInfo("")
        LoginStateStore.getInstance(activity).setLogin(false)
        LoginStateStore.getInstance(activity).setToken("")
        LoginStateStore.getInstance(activity).setUserId("")
        LoginStateStore.getInstance(activity).setUserInfo("")
        // Runs after all local state is cleared. The device's id becomes the new identity.
        updateUserId(DeviceIdHelper.getDeviceSn(activity))
    }

    /**
     * The given value becomes the statistics custom id and the user id is emptied. The login path
     * instead sets both ids to the account id.
     */
    @JvmStatic
    fun updateUserId(array: String) {
        StatisticsHelper.getInstance().setCustomId(array)
        StatisticsHelper.getInstance().setUserId("")
    }

    @JvmStatic
    @JvmOverloads
    fun showLogin(context: FragmentActivity, callback: (() -> Unit)? = null) {
        AccountHelper.getInstance().getLoginManager().openLogin(context)
    }

    /**
     * DialogHelper.showWithRetry decides when callback runs. This wrapper only forwards it.
     */
    fun showReloginDialog(activity: FragmentActivity, callback: () -> Unit) {
        DialogHelper.showWithRetry(activity) {
            callback()
        }
    }
}
