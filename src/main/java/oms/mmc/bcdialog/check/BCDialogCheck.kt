package oms.mmc.bcdialog.check

import androidx.fragment.app.FragmentActivity
import bcdialog.config.BCDialogConfig
import com.lxj.xpopup.core.BasePopupView
import oms.mmc.bcdialog.BCDialog
import oms.mmc.fastdialog.check.ChainedDialog
import oms.mmc.repository.dto.model.BCData

/** One configured dialog in a dialog queue. */
class BCDialogCheck(
    activity: FragmentActivity?,
    private val config: BCDialogConfig,
    private val data: BCData
) : ChainedDialog(activity) {

    override fun createPopup(activity: FragmentActivity): BasePopupView = BCDialog(activity, config, data)

    override fun showPopup(dialog: BasePopupView) {
        (dialog as BCDialog).popup()
    }
}
