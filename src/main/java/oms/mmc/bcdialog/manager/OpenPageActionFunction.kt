package oms.mmc.bcdialog.manager

import android.app.Activity
import oms.mmc.repository.dto.model.AdClickModel

private class OpenPageActionFunction(
    private val receiver: BaseAdDialogManager,
) : Function2<Activity?, AdClickModel?, Unit> {

    override fun invoke(p1: Activity?, p2: AdClickModel?) {
        // Exposes the internal openPageAction as a plain function value.
        receiver.openPageAction(p1, p2)
    }
}
