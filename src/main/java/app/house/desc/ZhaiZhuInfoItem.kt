/*
 * Binds a ZhaiZhuInfoModel row and hands the binding the shared HouseDescViewModel as well, so the
 * layout can read the model and call the view model. No listeners are set in code here.
 */
package app.house.desc

import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhaizhuInfoLayoutBinding
import com.wz.platform.compass.modules.house.model.ZhaiZhuInfoModel
import com.wz.platform.compass.modules.house.viewmodel.HouseDescViewModel
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class ZhaiZhuInfoItem(private val viewModel: HouseDescViewModel) : BaseBindingItem<ZhaiZhuInfoModel, HouseItemZhaizhuInfoLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.house_item_zhaizhu_info_layout
    }

    override fun bindItem(vb: HouseItemZhaizhuInfoLayoutBinding?, item: ZhaiZhuInfoModel, holder: RViewHolder) {
        vb?.setItem(item)
        // The view model is set after the item, and both calls are skipped when the binding is
        // null.
        vb?.setViewModel(viewModel)
    }
}
