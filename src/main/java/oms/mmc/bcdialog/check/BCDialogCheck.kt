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

    /**
     * popup() shows through a new XPopup builder, whose settings replace the popup's own: the queue's callback (its
     * dismiss shows the next dialog) is carried over to them.
     */
    override fun showPopup(dialog: BasePopupView) {
        val queueCallback = dialog.popupInfo?.xPopupCallback
        (dialog as BCDialog).popup()
        if (queueCallback != null) dialog.popupInfo?.xPopupCallback = queueCallback
    }
}
