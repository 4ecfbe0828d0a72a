/*
 * Binds a XiongWeiHuaJieFenXi row along with an Activity supplied at construction. The item holds
 * no view model and sets no listeners.
 */
package app.house.desc

import android.app.Activity
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhuzhaiXiongweiHuajieLayoutBinding
import com.wz.platform.compass.modules.house.model.XiongWeiHuaJieFenXi
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

/**
 * The activity may be null, and it is passed to the binding unchanged on every bind.
 */
class ZhuzhaiXiongweiItem(private val activity: Activity?) :
    BaseBindingItem<XiongWeiHuaJieFenXi, HouseItemZhuzhaiXiongweiHuajieLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.house_item_zhuzhai_xiongwei_huajie_layout
    }

    override fun bindItem(
        vb: HouseItemZhuzhaiXiongweiHuajieLayoutBinding?,
        item: XiongWeiHuaJieFenXi,
        holder: RViewHolder
    ) {
        vb?.setItem(item)
        vb?.setActivity(activity)
    }
}
