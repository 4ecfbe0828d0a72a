/*
 * Binds a ZhuZhaiLorneToFenXi row together with the HouseDescViewModel, the view model's context
 * when it is an Activity, and the hua jie list's adapter and decoration from the view model. No
 * click handling is set here.
 */
package app.house.desc

import android.app.Activity
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhuzhaiFsAnalysisLayoutBinding
import com.wz.platform.compass.modules.house.model.ZhuZhaiLorneToFenXi
import com.wz.platform.compass.modules.house.viewmodel.HouseDescViewModel
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class ZhuzhaiLornetoAnalysisItem(private val viewModel: HouseDescViewModel) :
    BaseBindingItem<ZhuZhaiLorneToFenXi, HouseItemZhuzhaiFsAnalysisLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.house_item_zhuzhai_fs_analysis_layout
    }

    override fun bindItem(
        vb: HouseItemZhuzhaiFsAnalysisLayoutBinding?,
        item: ZhuZhaiLorneToFenXi,
        holder: RViewHolder
    ) {
        vb?.setItem(item)
        vb?.setViewModel(viewModel)
        // A context that is not an Activity reaches the binding as null.
        vb?.setActivity(viewModel.context as? Activity)
        vb?.setAdapter(viewModel.getHuaJieAdapter())
        vb?.setItemDecoration(viewModel.getHuaJieDecoration())
    }
}
