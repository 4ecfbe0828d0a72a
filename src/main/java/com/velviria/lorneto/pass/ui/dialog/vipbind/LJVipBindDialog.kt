/*
 * Centred popup, 310 dp wide, whose two buttons call clickCallback with a code and this popup,
 * leaving dismissal to the caller. J displays it through an XPopup builder that disables dismissal
 * by back press and by touching outside.
 */
package com.velviria.lorneto.pass.ui.dialog.vipbind

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import com.lxj.xpopup.XPopup
import util.ViewUtils

class LJVipBindDialog(context: Context,
                      private val closable: Boolean,
                      private val clickCallback: (Int, CenterPopupView) -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.lj_service_dialog_vip_bind
    }

    override fun getPopupWidth(): Int {
        return ViewUtils.dpToPx(310f)
    }

    override fun onCreate() {
        // The close icon reports 1 and the confirm button below reports 2.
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
