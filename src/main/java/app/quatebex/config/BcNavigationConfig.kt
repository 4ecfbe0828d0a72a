/*
 * Bottom navigation settings that stand alone rather than extending BcConfigBase. Only the layout,
 * the background and the tab colour selector can be reassigned.
 */
package app.quatebex.config

import android.view.Gravity
import app.resource.spToPx
import oms.mmc.bcview.R

/**
 * 底部导航配置
 */
class BcNavigationConfig {
    val tabCount: Int = 0

    /**
     * 导航布局资源ID
     */
    var navigationLayoutRes: Int = R.layout.view_bc_navigation

    /**
     * 导航背景资源ID
     */
    var navigationBgRes: Int = R.drawable.bc_navigation_bg

    val navigationGravity: Int = Gravity.BOTTOM

    /**
     * Converted from 11sp to pixels once, when the object is constructed.
     */
    val textSize: Float = spToPx(11f)

    var tabColorSelectorRes: Int = R.color.bc_navigation_tab_color_selector
}
