/*
 * Fills one PingAnFangFa list row through data binding. bindData gives the layout the item and the
 * shared HouseDescViewModel, and the layout's own expressions do the rendering. Purchase prompts
 * go back to the view model.
 */
package app.house.desc

import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhuzhaiPinganFangfaLayoutBinding
import com.wz.platform.compass.modules.house.model.PingAnFangFa
import com.wz.platform.compass.modules.house.viewmodel.HouseDescViewModel
import app.resource.TextViewUtils
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

/**
 * Every row this binder instance binds gets the same view model, so they all share its state and
 * its showBuyDialog.
 */
class PingAnFangFaItemBinder(private val viewModel: HouseDescViewModel) : BaseBindingItem<PingAnFangFa, HouseItemZhuzhaiPinganFangfaLayoutBinding>() {

    override fun getLayoutId(): Int = R.layout.house_item_zhuzhai_pingan_fangfa_layout

    override fun bindData(
        binding: HouseItemZhuzhaiPinganFangfaLayoutBinding?,
        item: PingAnFangFa,
        holder: RViewHolder
    ) {
        // With no binding object the row is left as it is, and no click handlers are set.
        binding ?: return
        binding.setItem(item)
        binding.setViewModel(viewModel)
        // Both the blur overlay and the lock button open the purchase dialog
        TextViewUtils.setOnClickLambda(binding.vZhaiZhuQiuPingAnBlur) { viewModel.showBuyDialog() }
        TextViewUtils.setOnClickLambda(binding.includeLock.jiaJvLockBtn) { viewModel.showBuyDialog() }
    }
}
