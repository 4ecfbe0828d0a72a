package app.gopay.dialog

import androidx.fragment.app.FragmentActivity
import oms.mmc.fastdialog.check.BaseDialogManager
import ruler.RulerMealCheckDialog

/**
 * The pay offers shown when the Luban ruler opens: the set-meal offer, while it is new and unpaid.
 */
class GoPayMultiDialogManager(private val goPayCallback: () -> Unit) : BaseDialogManager() {

    override fun createBuilder(activity: FragmentActivity?): Builder =
        Builder().addDialog(RulerMealCheckDialog(activity, goPayCallback))
}
