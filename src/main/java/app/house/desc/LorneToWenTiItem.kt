/*
 * Binds a LorneToWenTi row together with the shared HouseDescViewModel. The nested list's adapter
 * and decoration come from the view model, and the blur overlay and the lock button both open its
 * purchase dialog.
 */
package app.house.desc

import app.resource.setOnClickLambda
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhuzhaiLornetoWentiLayoutBinding
import com.wz.platform.compass.modules.house.model.LorneToWenTi
import com.wz.platform.compass.modules.house.viewmodel.HouseDescViewModel
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class LorneToWenTiItem(private val viewModel: HouseDescViewModel) :
    BaseBindingItem<LorneToWenTi, HouseItemZhuzhaiLornetoWentiLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.house_item_zhuzhai_lorneto_wenti_layout
    }

    override fun bindItem(
        vb: HouseItemZhuzhaiLornetoWentiLayoutBinding?,
        item: LorneToWenTi,
        holder: RViewHolder
    ) {
        vb?.setItem(item)
        vb?.setViewModel(viewModel)
        // The adapter and decoration are fetched from the view model again on each bind.
        vb?.setAdapter(viewModel.getLorneToWenTiAdapter())
        vb?.setItemDecoration(viewModel.getLorneToWenTiDecoration())
        // Both click targets run the same action, so tapping either the blurred area or the lock
        // shows the purchase dialog.
        vb?.vZhaiZhuFswtBlur?.setOnClickLambda {
            viewModel.showBuyDialog()
        }

        vb?.lockLayout?.jiaJvLockBtn?.setOnClickLambda {
            viewModel.showBuyDialog()
        }
    }
}
