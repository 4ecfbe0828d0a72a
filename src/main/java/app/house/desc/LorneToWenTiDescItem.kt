package app.house.desc

import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhuzhaiLornetoWentiDescLayoutBinding
import com.wz.platform.compass.modules.house.model.LorneToWenTiDec
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

/**
 * Binds only the LorneToWenTiDec item; no view model or click handling, and a null binding sets
 * nothing.
 */
class LorneToWenTiDescItem : BaseBindingItem<LorneToWenTiDec, HouseItemZhuzhaiLornetoWentiDescLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.house_item_zhuzhai_lorneto_wenti_desc_layout
    }

    override fun bindItem(
        vb: HouseItemZhuzhaiLornetoWentiDescLayoutBinding?,
        item: LorneToWenTiDec,
        holder: RViewHolder
    ) {
        vb?.setItem(item)
    }
}
