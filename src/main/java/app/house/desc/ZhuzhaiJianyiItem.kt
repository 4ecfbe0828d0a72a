/*
 * Binds a ZhuZhaiChooseSuggestModel row. It gives the binding the model, the HouseDescViewModel,
 * that view model's context when it is an Activity, and the xiong wei list's adapter and
 * decoration. Three click targets all open the purchase dialog: the blur overlay and the buttons
 * of two separate lock layouts.
 */
package app.house.desc

import android.app.Activity
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemZhuzhaiJianyiLayoutBinding
import com.wz.platform.compass.modules.house.model.ZhuZhaiChooseSuggestModel
import com.wz.platform.compass.modules.house.viewmodel.HouseDescViewModel
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class ZhuzhaiJianyiItem(
    private val viewModel: HouseDescViewModel
) : BaseBindingItem<ZhuZhaiChooseSuggestModel, HouseItemZhuzhaiJianyiLayoutBinding>() {
    override fun getLayoutId(): Int = R.layout.house_item_zhuzhai_jianyi_layout

    override fun bindItem(
        vb: HouseItemZhuzhaiJianyiLayoutBinding?,
        item: ZhuZhaiChooseSuggestModel,
        holder: RViewHolder
    ) {
        vb?.setItem(item)
        vb?.setViewModel(viewModel)
        // The view model's context is passed only when it is an Activity; otherwise the binding
        // receives null.
        vb?.setActivity(viewModel.context as? Activity)
        vb?.setAdapter(viewModel.getXiongWeiAdapter())
        vb?.setItemDecoration(viewModel.getXiongWeiDecoration())

        vb?.vZhaiZhuJianYiBlur?.setOnClickLambda {
            viewModel.showBuyDialog()
        }

        // extraLockLayout and lockLayout each have their own button, and both lead to the same
        // dialog.
        vb?.extraLockLayout?.jiaJvLockBtn?.setOnClickLambda {
            viewModel.showBuyDialog()
        }
        vb?.lockLayout?.jiaJvLockBtn?.setOnClickLambda {
            viewModel.showBuyDialog()
        }
    }
}
