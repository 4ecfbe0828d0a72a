package oms.mmc.bcdialog.manager

import android.app.Activity
import oms.mmc.repository.dto.model.BCData

private class OpenDialogActionFunction(
    private val receiver: BaseAdDialogManager,
) : Function2<Activity?, BCData, Unit> {

    override fun invoke(p1: Activity?, p2: BCData) {
        // Exposes the internal openDialogAction as a plain function value.
        receiver.openDialogAction(p1, p2)
    }
}
