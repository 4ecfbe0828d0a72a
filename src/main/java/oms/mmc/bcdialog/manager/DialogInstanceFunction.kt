package oms.mmc.bcdialog.manager

import androidx.fragment.app.FragmentActivity
import oms.mmc.bcdialog.BCDialog
import oms.mmc.bcdialog.config.BCConfig
import oms.mmc.repository.dto.model.BCData

private class DialogInstanceFunction(
    private val receiver: BaseAdDialogManager,
) : Function3<FragmentActivity?, BCConfig, BCData, BCDialog?> {

    /**
     * Exposes the internal dialogInstance as a three-argument function value.
     */
    override fun invoke(p1: FragmentActivity?, p2: BCConfig, p3: BCData): BCDialog? =
        receiver.dialogInstance(p1, p2, p3)
}
