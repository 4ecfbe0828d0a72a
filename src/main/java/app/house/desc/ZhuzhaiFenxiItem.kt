/*
 * Binds a HuaJieDec model into the fenxi layout, and passes only the model to the binding.
 */
package app.house.desc

import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhuzhaiFenxiLayoutBinding
import com.wz.platform.compass.modules.house.model.HuaJieDec
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class ZhuzhaiFenxiItem : BaseBindingItem<HuaJieDec, HouseItemZhuzhaiFenxiLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.house_item_zhuzhai_fenxi_layout
    }

    override fun bindItem(
        vb: HouseItemZhuzhaiFenxiLayoutBinding?,
        item: HuaJieDec,
        holder: RViewHolder
    ) {
        // Nothing is set when the binding is null.
        vb?.setItem(item)
    }
}
