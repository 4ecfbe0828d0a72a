package callback

import oms.mmc.repository.dto.model.BCData

/** Hears the home's floating entry: tapped, shown or closed. */
interface FloatViewListener {
    fun onClick(bcData: BCData)
    fun onShow(bcData: BCData)
    fun onClose(bcData: BCData)
}
