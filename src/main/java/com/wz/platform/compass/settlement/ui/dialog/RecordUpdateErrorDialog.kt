/*
 * Confirmation popup warning about abnormal account data. O passes the warning text to W, two
 * labels to T and U, and the listener plus a lambda that contacts customer service through
 * UserSession to V, then shows this view with XPopup; listener is lateinit and must be assigned
 * first.
 */
package com.wz.platform.compass.settlement.ui.dialog

import com.lxj.xpopup.impl.ConfirmPopupView

import user.UserSession
import callback.UpdateErrorListener
import com.lxj.xpopup.XPopup

class RecordUpdateErrorDialog  protected constructor() : ConfirmPopupView(null, 0) {

    override fun O() {
        W(
            "账号数据异常",
            "账号数据异常可能会导致功能解锁失败，需要同步修复吗？",
            ""
        )
        T("联系客服")
        U("同步修复")
        V(listener) { UserSession.getInstance().getServiceHandler().contactService(context) }
        XPopup.Builder(context)
            .withView(this)
            .show()
    }

    protected override fun onCreate() {
        super.onCreate()
        l()
    }
    lateinit var error: String
    lateinit var listener: UpdateErrorListener

}
