/*
 * Ad block row for the picker list, built with the given activity and BCPageConfig; everything
 * except its layout comes from BaseAdViewBinder.
 */
package compass.choose

import androidx.fragment.app.FragmentActivity
import com.wz.platform.compass.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewbinder.BaseAdViewBinder

/**
 * 广告 BinderItem
 *
 */
class LornetoAdBlockBinder(activity: FragmentActivity, config: BCPageConfig) : BaseAdViewBinder(activity, config) {

    override fun getLayoutId(): Int = R.layout.item_lorneto_tools_ad_block

}
