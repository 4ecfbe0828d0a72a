/*
 * Binds a FenXiDec model into the jiwei liyong description layout, and passes only the model to
 * the binding.
 */
package app.house.desc

import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhuzhaiJiweiLiyongDescLayoutBinding
import com.wz.platform.compass.modules.house.model.FenXiDec
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class JiweiLiyongDescItem : BaseBindingItem<FenXiDec, HouseItemZhuzhaiJiweiLiyongDescLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.house_item_zhuzhai_jiwei_liyong_desc_layout
    }

    override fun bindItem(vb: HouseItemZhuzhaiJiweiLiyongDescLayoutBinding?, item: FenXiDec, holder: RViewHolder) {
        // Nothing is set when the binding is null.
        vb?.setItem(item)
    }
}
