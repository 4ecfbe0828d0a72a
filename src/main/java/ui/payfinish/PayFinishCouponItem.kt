/*
 * Binds one ad content entry to the pay-finish coupon row, with the price and task id read from
 * the entry's extend JSON. The button starts in the fetch state. After verifyTask runs its
 * callback it switches to the use state, and later clicks open the entry's content through the
 * home service.
 */
package ui.payfinish

import app.pay.ToastHelper
import app.resource.SpanUtils
import app.resource.TextViewUtils

import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ItemPayFinishCouponBinding

import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.repository.dto.model.AdContentModel

import org.json.JSONObject

import service.hub.ServiceHub

import androidx.fragment.app.FragmentActivity

import binder.BaseBindingItem

class PayFinishCouponItem(context: FragmentActivity) : BaseBindingItem<AdContentModel, ItemPayFinishCouponBinding>() {

    override fun getLayoutId(): Int = R.layout.item_pay_finish_coupon

    private var activity: FragmentActivity = context

    override fun bind(binding: ItemPayFinishCouponBinding?, item: AdContentModel, holder: RViewHolder) {
        binding?.let { binding ->
            binding.activity = activity
            binding.item = item

            val taskId: String
            var price = ""
            var mTaskId = ""
            // If extend is null or not valid JSON, the exception is swallowed and price and taskId
            // both stay empty. optString also yields an empty string for a missing key.
            try {
                val jsonObject: JSONObject = JSONObject(item.extend)
                price = jsonObject.optString("price")
                mTaskId = jsonObject.optString("taskId")
            } catch (e: Exception) {
            }

            taskId = mTaskId
            binding.price = price


            // A new local on each bind, captured by the click lambda. A recycled row starts again
            // in the fetch state.
            var isFetch = false
            binding.ivSettlementCouponGetBtn.text = SpanUtils.getStringRes(R.string.service_fetch)

            TextViewUtils.setOnClickLambda(binding.ivSettlementCouponGetBtn) {
                if (!isFetch) {
                    verifyTask(activity, taskId) {
                        isFetch = true
                        ToastHelper.showToastText(activity, "领取福利成功")
                        binding.ivSettlementCouponGetBtn.text = SpanUtils.getStringRes(R.string.service_use)
                    }
                }else{
                    // Missing contentType or content becomes an empty string, so the bean never
                    // holds null.
                    val jumpContentBean = JumpContentBean(item.contentType ?: "", item.content ?: "")
                    ServiceHub.instance.homeService?.jumpByContent(activity, jumpContentBean)
                }
            }
        }
    }

    fun verifyTask(activity: FragmentActivity, taskId: String, callback: () -> Unit) {

    }


}
