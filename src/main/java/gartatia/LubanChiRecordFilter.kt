/*
 * Sets availability from a list of records: setRecords scans each record's service list for any of
 * six fixed service names, then passes whether one was found to the inherited applyAvailability.
 */
package gartatia

import com.talvavan.pay.model.RecordModel
import pay.base.BasePayHelper

class LubanChiRecordFilter : BasePayHelper() {
    override fun title(): String {
        return "lubanchi"
    }

    override fun pointId(): String {
        return "103670021"
    }

    override fun setRecords(recordModelList: List<RecordModel>) {
        var has = false
        // An empty record list or an empty title skips the scan, so availability is applied as
        // false.
        if (title().isNotEmpty() && recordModelList.isNotEmpty()) {
            for (recodeModel in recordModelList) {
                if (recodeModel.services != null && recodeModel.services.list != null && recodeModel.services.list.isNotEmpty()) {
                    val serviceList = recodeModel.services.list
                    for (model in serviceList) {
                        val serviceKey = model.name
                        if ("lubanchi" == serviceKey || "lorneto_lorneto_ruler" == serviceKey || "lorneto_fenshui_ruler" == serviceKey || "lorneto_fude_ruler" == serviceKey || "lorneto_zhenzhai_ruler" == serviceKey || "lorneto_dinglan_ruler" == serviceKey) {
                            has = true
                            // The break leaves only the inner loop, so later records are still
                            // scanned, but has cannot return to false.
                            break
                        }
                    }
                }
            }
        }
        this.applyAvailability(has)
    }

}
