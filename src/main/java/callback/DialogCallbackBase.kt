package callback

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BasePopupView
import oms.mmc.fastdialog.check.ChainedDialog
import oms.mmc.repository.dto.model.BCData

/**
 * Hears a dialog queue's configured dialogs being shown, tapped and closed. It also closes the queue: as its last
 * link it shows nothing and passes on.
 */
abstract class DialogCallbackBase(activity: FragmentActivity?) : ChainedDialog(activity) {
    open fun onDialogShow(data: BCData) {}
    open fun onDialogClick(data: BCData) {}
    open fun onDialogEnd(data: BCData) {}

    override fun createPopup(activity: FragmentActivity): BasePopupView? = null
}
