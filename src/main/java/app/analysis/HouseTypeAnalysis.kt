/*
 * Starts a paid house-type analysis. startAnalysis hands the record id to the vararg show, which
 * puts it into the pay parameters under this helper's point id and then opens the payment
 * activity.
 */
package app.analysis

import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import pay.base.BasePayHelper
import pay.ui.PayResultListener

class HouseTypeAnalysis : BasePayHelper() {

    fun startAnalysis(activity: FragmentActivity, housetypeRecordId: Int, callback: PayResultListener){
        show(activity, callback, housetypeRecordId)
    }

    override fun show(
        activity: FragmentActivity,
        callback: PayResultListener,
        vararg extParams: Any?
    ) {
        // If the first extra argument is missing, null or not an Int, the record id becomes 0.
        val housetypeRecordId = extParams.getOrNull(0) as? Int ?: 0
        startPayActivity(activity, callback, buildPayParams(activity, pointId(), { putHouseTypeRecordId(housetypeRecordId) }), false)
    }

    override fun pointId(): String = "103670033"

    override fun title(): String = "fxlp_jiajv_analysis"

    companion object{
        private fun JsonObject.putHouseTypeRecordId(housetypeRecordId: Int) {
            addProperty("housetype_record_id", housetypeRecordId)
        }
    }
}
