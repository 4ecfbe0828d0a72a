/*
 * Holds one process-wide home tab provider and defines how the home screen's bottom tabs are
 * described. A provider produces two things: tab labels with icons, and the pager pages. The
 * labels and icons come from the remote home_nav_config when it enables them, and otherwise from a
 * built-in list of five. The five pager pages are always built locally. Both paths use the same
 * channel check to pick the third tab's title, and createTabs also uses that check to pick the
 * third tab's fragment.
 */
package app.home.paytabs

import android.content.Context
import config.ApiClient
import pager.PagerItem
import app.config3.AppHolder
import app.resource.getStringRes
import com.wz.platform.home.R
import com.wz.platform.home.ui.fragment.HomeCommonVipFragment
import com.wz.platform.home.ui.fragment.HomeMineFragment
import com.wz.platform.home.ui.fragment.HomePaidIndexFragment
import com.wz.platform.home.ui.fragment.HomeElreVanContentFragment
import com.wz.platform.home.ui.fragment.HomeElreVanFragment
import com.wz.platform.home.ui.fragment.RecommendConfigAdFragment
import org.json.JSONObject
import oms.mmc.util.JsonUtils
import elrevan.chart.ElreVanContentConfig

/**
 *功能描述:首页tabs
 */
class HomeTabs private constructor() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * create a single instance.
         */
        private val lazyInstance = lazy { HomeTabs() }
        fun getInstance() = lazyInstance.value
    }

    var tabProvider: TabProvider? = null

    /**
     * Replaces any earlier provider; passing null clears it.
     */
    fun register(provider: TabProvider?) {
        tabProvider = provider
    }

    abstract class TabProvider {

        /**
         * 创建tab的配置信息
         * 返回值包括两个值:一个title,一个图标id或一对图标地址
         */
        fun createTabConfigs(): List<Pair<String, Any>> {
            // The second argument is a fallback whose useConfig is false; if that text comes back,
            // the built-in list below is used.
            val map = ApiClient.getInstance().getConfigString("home_nav_config", "{\"useConfig\":false,\"bgUrl\":\"\"}")!!
            val useApiConfig = JsonUtils.parseJsonObject(map).optBoolean("useConfig", false)
            // This is null when tabList is absent or is not an array. That case, like useConfig
            // being false, selects the built-in tabs.
            val tabList = JSONObject(map).optJSONArray("tabList")
            val pairResult = ArrayList<Pair<String, Any>>(5)
            // The built-in list is always five tabs in this order: index, calravio, chart, vip,
            // mine. Only the chart tab's title and icon depend on the channel.
            if (!useApiConfig || tabList == null) {
                val elrevanName: Int
                val elrevanIcon: Int
                if (AppHolder.instance.isTargetChannel()) {
                    elrevanName = R.string.home_tabs_paid_elrevan
                    elrevanIcon = R.drawable.home_tab_icon_ziweidoushu
                } else {
                    elrevanName = R.string.home_tabs_paid_bazi
                    elrevanIcon = R.drawable.home_tab_icon_bazipaipan
                }
                //指数
                pairResult.add(Pair(getStringRes(R.string.home_tabs_paid_index), R.drawable.home_tab_icon_index))
                //测算
                pairResult.add(Pair(getStringRes(R.string.home_tabs_paid_calravio), R.drawable.home_tab_icon_service))
                //命盘
                pairResult.add(Pair(getStringRes(elrevanName), elrevanIcon))
                //特色
                pairResult.add(Pair(getStringRes(R.string.home_tabs_paid_vip), R.drawable.home_tab_icon_vip))
                //我的
                pairResult.add(Pair(getStringRes(R.string.home_tabs_paid_mine), R.drawable.home_tab_icon_mine))
                return pairResult
            }
            // Remote tabs follow the array's order and count, and keys that are missing become
            // empty strings through optString. Here the second value is a pair of icon addresses
            // (normal, selected), whereas the built-in list stores an Int drawable id. Callers
            // must therefore check which type they received.
            for (index in 0 until tabList.length()) {
                val optJSONObject = tabList.optJSONObject(index)
                val unSelectIcon = optJSONObject.optString("iconNormal")
                val selectedIcon = optJSONObject.optString("iconSelected")
                val title = optJSONObject.optString("title")
                pairResult.add(Pair(title, Pair(unSelectIcon, selectedIcon)))
            }
            return pairResult
        }

        /**
         * The default does nothing; subclasses may override it to react to an update of the tab at
         * position.
         */
        open fun onTabUpdated(context: Context, position: Int, factors: Int) {}

        /**
         * 创建tab的底部颜色
         */
        fun tabColor(): Int = R.color.home_navigation_tab_color_selector

        fun createTabs(): List<PagerItem> {
            // The second page is an ad-config fragment created with the fixed flags below and
            // titled with the same string as the second built-in tab label.
            val newInstance = RecommendConfigAdFragment.newInstance(
                adCode = "636",
                isShowBack = true,
                isShowAfter = false,
                isScrollEnable = true,
                title = getStringRes(R.string.home_tabs_paid_calravio)
            )
            val fragment = HomeCommonVipFragment()
            val isTarget = AppHolder.instance.isTargetChannel()
            // There are always five pages with ids 11 to 15, in the same order as the built-in tab
            // list, whatever the remote config holds.
            return arrayListOf(
                PagerItem(
                    HomePaidIndexFragment(),
                    getStringRes(R.string.home_tabs_paid_index),
                    11
                ),
                PagerItem(
                    newInstance,
                    getStringRes(R.string.home_tabs_paid_calravio),
                    12
                ),
                PagerItem(
                    if (isTarget && ElreVanContentConfig.load().enabled)
                        HomeElreVanContentFragment()
                    else
                        HomeElreVanFragment(),
                    getStringRes(if (isTarget) R.string.home_tabs_paid_elrevan else R.string.home_tabs_paid_bazi),
                    13
                ),
                PagerItem(
                    fragment,
                    getStringRes(R.string.home_tabs_paid_vip),
                    14
                ),
                PagerItem(
                    HomeMineFragment(),
                    getStringRes(R.string.home_tabs_paid_mine),
                    15
                )
            )
        }
    }

}
