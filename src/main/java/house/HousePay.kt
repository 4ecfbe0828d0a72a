/*
 * Starts the house analysis payment for one HouseRecordModel. launch hands the record to show,
 * which builds params carrying the record's id under housetype_record_id. show then opens the pay
 * activity.
 */
package house

import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.wz.platform.compass.modules.house.model.HouseRecordModel
import pay.base.BasePayHelper
import pay.ui.PayResultListener

/**
 * 宅主分析支付。
 *
 * [launch] 与 [show] 接收 [HouseRecordModel]，其 id 写入支付参数。
 */
class HousePay : BasePayHelper() {

    override fun pointId(): String = "103670034"

    override fun title(): String = "fxlp_zhaizhu_analysis"

    fun launch(activity: FragmentActivity, recordModel: HouseRecordModel, callback: PayResultListener) {
        show(activity, callback, recordModel)
    }

    override fun show(activity: FragmentActivity, callback: PayResultListener, vararg extParams: Any?) {
        // Returns without starting any payment when the first extra is missing, is not a
        // HouseRecordModel, or has a null id.
        val record = extParams.getOrNull(0) as? HouseRecordModel ?: return
        val id = record.getId() ?: return
        // The record itself is also passed to buildPayParams together with the "house" tag, in
        // addition to its id.
        val params = buildPayParams(activity, pointId(), { putRecordId(id, this) }, null, "house", record)
        startPayActivity(activity, callback, params, false)
    }

    companion object {
        private fun putRecordId(id: String, params: JsonObject) {
            params.addProperty("housetype_record_id", id)
        }
    }
}
