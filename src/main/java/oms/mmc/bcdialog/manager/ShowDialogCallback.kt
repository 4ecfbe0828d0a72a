/*
 * Turns a loaded model into a dialog queue. It passes buildAndShow a lambda, keyed by
 * config.content, that sets auto-dismiss from the model's click-intercept flag and wraps each data
 * entry in a BCDialogCheck.
 */
package oms.mmc.bcdialog.manager

import androidx.fragment.app.FragmentActivity
import oms.mmc.bcdialog.check.BCDialogCheck
import bcdialog.config.BCDialogConfig
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.repository.dto.model.BCModel

internal class ShowDialogCallback(
    private val activity: FragmentActivity,
    private val config: BCDialogConfig,
) : (BCModel?) -> Unit {

    override fun invoke(model: BCModel?) {
        // The builder is produced inside buildAndShow. A null model or list yields an empty
        // builder.
        BaseMultiDialogManager.buildAndShow(activity, config.content) {
            val builder = BaseMultiDialogManager.Builder()
            model?.run {
                // With no data or no flag this passes true.
                config.setAutoDismiss(data?.isClickIntercept ?: true)
                data?.list?.let { list ->
                    for (bcData in list) {
                        // Dialogs are added in the order of the list, so one BCDialogCheck per
                        // entry.
                        builder.addDialog(BCDialogCheck(activity, config, bcData))
                    }
                }
            }
            builder
        }
    }
}
