package ruler

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.wz.platform.compass.modules.lubanruler.ui.dialog.LubanRulerSetMealDialog
import com.wz.platform.pay.user.SettlementManager
import app.luban.LubanSettings
import oms.mmc.fastdialog.check.ChainedDialog

/**
 * Dialog check that offers the Luban ruler set-meal dialog while "lubanchi" is not unlocked yet.
 */
class RulerMealCheckDialog(
    activity: FragmentActivity?,
    private val goPayCallback: () -> Unit,
) : ChainedDialog(activity) {

    /**
     * Returning null shows no popup. The dialog is offered only while the first-set-meal flag is
     * still set and "lubanchi" is not unlocked.
     */
    override fun createPopup(activity: FragmentActivity): BasePopupView? {
        val isFirstSetMeal = LubanSettings.getInstance().isFirstSetMeal
        val isUnlocked = SettlementManager.getInstance().isUnlocked("lubanchi")
        if (!isFirstSetMeal || isUnlocked) {
            // Not the first time, or already paid: no dialog
            return null
        }
        return LubanRulerSetMealDialog(activity, goPayCallback)
    }

    override fun showPopup(dialog: BasePopupView) {
        // The flag is cleared only after the popup is actually shown, so a check that returns null
        // leaves it set for a later check.
        super.showPopup(dialog)
        // Remember that the dialog has been shown
        LubanSettings.getInstance().markFirstSetMealDone()
    }
}
