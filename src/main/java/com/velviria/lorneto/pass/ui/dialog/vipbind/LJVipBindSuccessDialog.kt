/*
 * Centred popup, 310 dp wide, that shows the account phone number and reports close and confirm
 * taps to clickCallback with this popup attached, so the caller decides when to dismiss it. J
 * shows it with back press and outside taps unable to close it.
 */
package com.velviria.lorneto.pass.ui.dialog.vipbind

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import account.AccountHelper
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import com.lxj.xpopup.XPopup
import util.ViewUtils

class LJVipBindSuccessDialog(context: Context,
                             private val closable: Boolean,
                             private val clickCallback: (Int, CenterPopupView) -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.lj_service_dialog_vip_bind_success
    }

    override fun getPopupWidth(): Int {
        return ViewUtils.dpToPx(310f)
    }

    override fun onCreate() {
        // The phone number from AccountHelper is formatted into the success string; if the layout
        // has no vTvPhone view, this step is skipped.
        findViewById<TextView>(R.id.vTvPhone)?.let {
            it.text = ViewUtils.getString(R.string.lj_service_vip_bind_success_format,
                AccountHelper.getInstance().getPhone())
        }
        // Close reports code 1 and confirm reports code 2.
        ViewUtils.onClick(findViewById<View>(R.id.vIvClose)) {
            isClosable()
            clickCallback.invoke(1, this)
        }
        ViewUtils.onClick(findViewById<View>(R.id.vTvConfirm)) {
            isClosable()
            clickCallback.invoke(2, this)
        }
    }

    fun isClosable() = closable

    fun J() {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

}
