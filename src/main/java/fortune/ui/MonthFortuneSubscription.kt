/*
 * Works out from purchase records whether the "month_fortune_sub" service is currently active.
 * setRecords marks the service as present when any listed service name equals title(), and counts
 * it active only if that entry's expiry is still ahead. applyAvailability passes the result
 * through resolveAvailability and writes availability only when the value changes.
 */
package fortune.ui

import com.talvavan.pay.model.RecordModel
import pay.base.BasePayHelper

class MonthFortuneSubscription : BasePayHelper() {

    override fun setRecords(recordModelList: List<RecordModel>) {
        var r = false
        if (title().isNotEmpty() && recordModelList.isNotEmpty()) {
            for (model in recordModelList) {
                if (model.services != null && model.services.list != null) {
                    val list = model.services.list
                    if (list != null && list.isNotEmpty()) {
                        for (query in list) {
                            if (query.name == title()) {
                                setHasService(true)
                                val expiredAt = query.expiredAt
                                // expiredAt is scaled by 1000 to compare with the millisecond
                                // clock; an expiry that equals the current time counts as expired.
                                if ((expiredAt * 1000L) - System.currentTimeMillis() > 0) {
                                    r = true
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs even for an empty list, so no records resolves to the same value as an expired
        // service.
        applyAvailability(r)
    }

    override fun title(): String = "month_fortune_sub"

    override fun pointId(): String {
        return "103670057"
    }

    override fun applyAvailability(checked: Boolean) {
        val w = resolveAvailability(checked)
        if (w != availability.value) {
            availability.value = w
        }
    }
}
