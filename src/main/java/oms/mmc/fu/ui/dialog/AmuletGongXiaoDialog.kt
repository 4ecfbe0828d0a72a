package oms.mmc.fu.ui.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import oms.mmc.fu.R

/** What an amulet does (功效): its name and effect. */
class AmuletGongXiaoDialog(private val context: Context, private val name: String, private val effect: String) {
    fun show(): BasePopupView = XPopup.Builder(context)
        .asConfirm(name, effect, null, context.getString(R.string.fy_base_ok), null, null, true, 0)
        .show()
}
