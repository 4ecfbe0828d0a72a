/*
 * Decides whether the home guide login dialog joins the dialog chain; returning null skips it.
 * Logged-in users and configs flagging isStartToLogin get nothing. Otherwise it shows at most once
 * per 86400000 ms (24 h), recording each showing.
 */
package home.guide

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.wz.platform.base.ext.toJsonObjectOrNull
import com.wz.platform.home.ui.dialog.HomeGuideLoginDialog
import com.wz.platform.home.util.AppSettings
import config.ApiClient
import oms.mmc.fastdialog.check.ChainedDialog
import user.UserSession

class GuideLoginPopup(activity: FragmentActivity) : ChainedDialog(activity) {
    override fun createPopup(activity: FragmentActivity): BasePopupView? {
        val params = ApiClient.getInstance().getString("isStartToLogin", null)
        // A missing string, unparsable JSON or absent key all count as false.
        val startToLogin = params?.toJsonObjectOrNull()?.optBoolean("isStartToLogin") ?: false
        if (UserSession.getInstance().isLogin || startToLogin) return null
        // Zero or negative means no showing was recorded, so the dialog appears at once.
        val lastDialogTime = AppSettings.getInstance().lastLoginDialogTime
        // 距上次弹出满一天后才再次弹出
        if (lastDialogTime <= 0 || System.currentTimeMillis() - lastDialogTime >= 86400000L) {
            // Recorded when the popup is created, before it is displayed.
            AppSettings.getInstance().lastLoginDialogTime = System.currentTimeMillis()
            return HomeGuideLoginDialog(activity)
        }
        return null
    }
}
