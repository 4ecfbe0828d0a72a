/*
 * Callback contract for receiving an updated list of unlock records.
 */
package com.wz.platform.pay.user

import com.talvavan.pay.model.RecordModel

interface RecordChangeListener {
    fun onRecordChanged(records: List<RecordModel>)
}
