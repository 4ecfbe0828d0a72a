/*
 * Confirmation popup for a failed unlock-record request: it logs the error text to analytics when
 * created, and on show fills in the title, the message and both button labels. The confirm button
 * goes to the caller's listener; the cancel button logs a second event and opens customer service
 * through the account service.
 */
package com.wz.platform.pay.ui.dialog

import analytics.Analytics
import android.content.Context
import com.lxj.xpopup.impl.ConfirmPopupView
import com.wz.platform.archive.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.XPopup
import user.UserSession

class RecordUpdateErrorDialog(
    context: Context,
    var error: String,
    var listener: OnConfirmListener
) : ConfirmPopupView(context, R.layout.dialog_request_record_error) {

    private fun contactService(dialog: RecordUpdateErrorDialog) {
        Analytics.track(
            "V448_home_request_record_error|V448_首页_请求服务项解锁纪录失败",
            "联系客服"
        )
        UserSession.getInstance().accountService.openCustomerService(dialog.context)
    }

    override fun onCreate() {
        super.onCreate()
        Analytics.track(
            "V448_home_request_record_error|V448_首页_请求服务项解锁纪录失败",
            error
        )
    }

    override fun show(): BasePopupView {
        setTitleContent("账号数据异常", "账号数据异常可能会导致功能解锁失败，需要同步修复吗？", "")
        setCancelText("联系客服")
        setConfirmText("同步修复")
        setListener(listener) {
            contactService(this)
        }
        // Applies XPopup's builder settings to this view before super.show() displays it.
        XPopup.Builder(context).asCustom(this)
        return super.show()
    }
}
