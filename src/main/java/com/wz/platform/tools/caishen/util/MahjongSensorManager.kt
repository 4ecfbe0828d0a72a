/*
 * Compass sensor manager whose only addition is the tip shown on devices that cannot run it.
 * showUnsupportedTip shows a confirm popup with its cancel button hidden, which neither outside
 * taps nor back presses dismiss, and may then open a NoticeDialog.
 */
package com.wz.platform.tools.caishen.util

import android.app.Activity
import android.view.View
import com.lxj.xpopup.impl.ConfirmPopupView
import com.wz.platform.common.util.BaseCompassSensorManager
import com.lxj.xpopup.XPopup
import oms.mmc.R
import oms.mmc.util.MmcChecker
import oms.mmc.widget.NoticeDialog

class MahjongSensorManager(private var activity: Activity) : BaseCompassSensorManager(activity) {

    override fun showUnsupportedTip() {
        ConfirmPopupView(activity, 0).apply {
            setTitleContent("提示", "您的设备不支持陀螺仪无法使用该功能，您可以用家人或者朋友的手机试试。", null)
            hideCancelBtn()
            setConfirmText("关闭")
        }.let { popupView ->
            XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popupView).show()
            // The NoticeDialog opens only when MmcChecker.check returns false, on top of the
            // confirm popup already shown.
            if (!MmcChecker.check(activity, false)) {
                NoticeDialog(activity, R.style.OMSMMCDialog).show()
            }
        }
    }
}
