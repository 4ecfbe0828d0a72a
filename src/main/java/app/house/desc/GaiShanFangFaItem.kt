/*
 * Binds a GaiShanFangFa row for a multitype list. It gives the binding the model, the shared
 * HouseDescViewModel, and the nested list's adapter and decoration, all taken from that view
 * model. Both the blur overlay and the lock button lead to the view model's purchase dialog.
 */
package app.house.desc

import app.resource.setOnClickLambda
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhuzhaiGaishanFangfaLayoutBinding
import com.wz.platform.compass.modules.house.model.GaiShanFangFa
import com.wz.platform.compass.modules.house.viewmodel.HouseDescViewModel
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class GaiShanFangFaItem(private val viewModel: HouseDescViewModel) :
    BaseBindingItem<GaiShanFangFa, HouseItemZhuzhaiGaishanFangfaLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.house_item_zhuzhai_gaishan_fangfa_layout
    }

    override fun bindItem(
        vb: HouseItemZhuzhaiGaishanFangfaLayoutBinding?,
        item: GaiShanFangFa,
        holder: RViewHolder
    ) {
        vb?.setItem(item)
        vb?.setViewModel(viewModel)
        // The adapter and decoration are fetched on every bind, so the binding gets whatever the
        // view model returns at that moment.
        vb?.setAdapter(viewModel.getGaiShanFangFaAdapter())
        vb?.setItemDecoration(viewModel.getGaiShanFangFaDecoration())
        // Each listener is set through safe calls, so a null binding or a missing view leaves that
        // listener unset.
        vb?.vZhaiZhuGaiShanFangFaBlur?.setOnClickLambda {
            viewModel.showBuyDialog()
        }
        vb?.lockLayout?.jiaJvLockBtn?.setOnClickLambda {
            viewModel.showBuyDialog()
        }
    }
}
