/*
 * Partial BCDataListener whose onEnd does nothing, so subclasses implement only onValidate and
 * onBegin.
 */
package app.bcdata

import oms.mmc.repository.dto.model.BCData

abstract class NoOpBCDataListener : BCDataListener {
    override fun onEnd(data: BCData) {
    }
}
