/*
 * Binds a GaiShanFangFaDesc model into its description layout for a multitype list. Only the model
 * reaches the binding: there is no view model and no click handling.
 */
package app.house.desc

import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhuzhaiGaishanFangfaDescLayoutBinding
import com.wz.platform.compass.modules.house.model.GaiShanFangFaDesc
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class GaiShanFangFaDescItem : BaseBindingItem<GaiShanFangFaDesc, HouseItemZhuzhaiGaishanFangfaDescLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.house_item_zhuzhai_gaishan_fangfa_desc_layout
    }

    override fun bindItem(
        vb: HouseItemZhuzhaiGaishanFangfaDescLayoutBinding?,
        item: GaiShanFangFaDesc,
        holder: RViewHolder
    ) {
        // A null binding skips the call, so the row is left unbound.
        vb?.setItem(item)
    }
}
