/*
 * Callback contract that receives a BCData at validation, begin and end stages.
 */
package app.bcdata

import oms.mmc.repository.dto.model.BCData

interface BCDataListener {
    fun onValidate(data: BCData)
    fun onBegin(data: BCData)
    fun onEnd(data: BCData)
}
