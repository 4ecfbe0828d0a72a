/*
 * Passes a loaded builder to its manager by storing it in the manager's builder field, then calls
 * show for the given activity.
 */
package oms.mmc.bcdialog.manager

import androidx.fragment.app.FragmentActivity
import oms.mmc.fastdialog.check.BaseMultiDialogManager

internal class BuilderCallback(
    private val manager: BaseAdDialogManager,
    private val activity: FragmentActivity,
) : (BaseMultiDialogManager.Builder) -> Unit {

    override fun invoke(builder: BaseMultiDialogManager.Builder) {
        manager.builder = builder
        manager.show(activity)
    }
}
