/*
 * Fills one JiWeiLiYong list row through data binding. bindData passes the item, the shared
 * HouseDescViewModel, its context as an Activity, and the view model's adapter and decoration to
 * the layout, whose own expressions do the rendering.
 */
package app.house.desc

import android.app.Activity
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhuzhaiJiweiLiyongLayoutBinding
import com.wz.platform.compass.modules.house.model.JiWeiLiYong
import com.wz.platform.compass.modules.house.viewmodel.HouseDescViewModel
import app.resource.TextViewUtils
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class JiWeiLiYongItemBinder(private var viewModel: HouseDescViewModel) : BaseBindingItem<JiWeiLiYong, HouseItemZhuzhaiJiweiLiyongLayoutBinding>() {

    override fun getLayoutId(): Int = R.layout.house_item_zhuzhai_jiwei_liyong_layout

    override fun bindData(
        binding: HouseItemZhuzhaiJiweiLiyongLayoutBinding?,
        item: JiWeiLiYong,
        holder: RViewHolder
    ) {
        // With no binding object the method returns before touching the view model or setting any
        // click handler.
        binding ?: return
        binding.setItem(item)
        binding.setViewModel(viewModel)
        // The safe cast gives the layout null instead of throwing when the view model's context is
        // not an Activity.
        binding.setActivity(viewModel.context as? Activity)
        binding.setAdapter(viewModel.jiWeiLiYongAdapter)
        binding.setDecoration(viewModel.jiWeiLiYongDecoration)
        // Both the blur overlay and the lock button open the purchase dialog
        TextViewUtils.setOnClickLambda(binding.vZhaiZhuJiWeiLiYongBlur) { viewModel.showBuyDialog() }
        TextViewUtils.setOnClickLambda(binding.includeLock.jiaJvLockBtn) { viewModel.showBuyDialog() }
    }
}
