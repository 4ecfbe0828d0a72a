/*
 * Binds one diversion entry to the pay-finish row. A tap on its background asks the home service
 * to open a home tab, passing the entry's content type and url.
 */
package ui.payfinish

import androidx.fragment.app.FragmentActivity

import app.resource.TextViewUtils

import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ItemPayFinishDaoliuBinding
import com.wz.platform.compass.settlement.bean.PayFinishDaoLiu

import oms.mmc.fast.multitype.RViewHolder

import service.hub.ServiceHub

import binder.BaseBindingItem

class PayFinishDaoliuItem(context: FragmentActivity) : BaseBindingItem<PayFinishDaoLiu, ItemPayFinishDaoliuBinding>() {

    override fun getLayoutId(): Int = R.layout.item_pay_finish_daoliu

    private var activity: FragmentActivity = context

    override fun bind(binding: ItemPayFinishDaoliuBinding?, item: PayFinishDaoLiu, holder: RViewHolder) {
        binding?.let { binding ->
            binding.activity = this.activity
            binding.item = item
            TextViewUtils.setOnClickLambda(binding.ivSettlementCouponGetBg) {
                // Uses the activity stored on the binding at bind time. If that is null, or the
                // home service cannot be resolved, the tap does nothing.
                binding.activity?.let {
                    ServiceHub.instance.homeService?.openHomeTab(it, item.contentType, item.url)
                }
            }
        }
    }
}
