/*
 * Builds the paid home screen as a pager whose tabs come from an online config string, with each
 * tab holding a RecommendConfigAdFragment for one page id. initConfig styles the tab text and
 * registers a page-selected listener that logs analytics, and addPagerItems supplies the pages.
 * Once the view exists, swiping is turned off and a top-right menu icon is shown or hidden based
 * on a second config key. onResume reloads the icon's image and onPause stops it when it is an
 * animation.
 */
package com.wz.platform.home.ui.fragment

import analytics.Analytics
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import config.ApiClient
import app.config3.AppHolder
import com.bumptech.glide.Glide
import com.wz.platform.base.ext.optJsonBoolean
import com.wz.platform.base.ext.optJsonString
import com.wz.platform.home.R
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.fastpager.base.BaseFastPagerFragment
import org.json.JSONObject
import pageconfig.PageConfig
import pager.PagerItem
import app.resource.getColorRes
import app.resource.spToPx
import com.wz.platform.base.R as BaseR

class HomePaidIndexFragment : BaseFastPagerFragment() {

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.setLayoutId(R.layout.fragment_home_paid_index)
        config.setNormalTextColor(getColorRes(BaseR.color.base_color_999))
        config.setNormalTextSize(spToPx(17f))
        config.setSelectedTextColor(getColorRes(BaseR.color.black))
        config.setSelectedTextSize(spToPx(17f))
        config.setDefaultIndex(0)
        // Fires on every page change, but trackPeopleCount reports only index 1.
        config.setOnPageSelectedListener { page ->
            trackPeopleCount(page)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPagerContainer()?.setBackgroundColor(getColorRes(BaseR.color.base_color_f5))
        // Turns off swiping, so users cannot drag between pages.
        getViewPager()?.isUserInputEnabled = false
        setupTopMenu()
    }

    override fun onResume() {
        super.onResume()
        val svgaView = getPagerContainer()?.findViewById<ImageView>(R.id.vTopSvgaView)
        if (svgaView != null && svgaView.visibility == View.VISIBLE) {
            // Reloads the icon only while it is visible, which pairs with onPause stopping it when
            // the loaded drawable is an AnimationDrawable.
            Glide.with(this).asDrawable().load(R.drawable.home_top_menu_caishen).into(svgaView)
        }
    }

    override fun onPause() {
        super.onPause()
        val svgaView = getPagerContainer()?.findViewById<ImageView>(R.id.vTopSvgaView)
        (svgaView?.drawable as? AnimationDrawable)?.stop()
    }

    private fun setupTopMenu() {
        val svgaView = getPagerContainer()?.findViewById<ImageView>(R.id.vTopSvgaView) ?: return
        // When the key is absent, the default JSON applies: the menu is shown, the module is
        // ying_cai_shen and the data is empty.
        val configStr = ApiClient.getInstance().getConfig("home_index_top_menu_jump", "{\"isShow\":true,\"moduleName\":\"ying_cai_shen\",\"data\":\"\"}")
        val isShow = configStr.optJsonBoolean("isShow")
        // moduleName and data stay null when the menu is hidden; the click handler checks
        // moduleName first, so an empty name only logs the click.
        val moduleName = if (isShow) configStr.optJsonString("moduleName") else null
        val data = if (isShow) configStr.optJsonString("data") else null
        if (isShow) {
            svgaView.visibility = View.VISIBLE
            Glide.with(this).asDrawable().load(R.drawable.home_top_menu_caishen).into(svgaView)
            svgaView.setOnClickListener {
                Analytics.onEvent("index_top_right_menu_click|首页右上角菜单点击")
                if (!moduleName.isNullOrEmpty()) {
                    ContentJumper.instance.openModule(_mActivity, moduleName, data)
                }
            }
        } else {
            svgaView.visibility = View.GONE
        }
    }

    /**
     * 根据在线参数生成推荐页的Tab列表，未配置时按渠道使用默认配置
     */
    private fun loadRecommendTabs(): List<PagerItem> = mutableListOf<PagerItem>().apply {
        val isTarget = AppHolder.getLazyInstance().isTargetChannel()
        val defaultJson = if (isTarget) {
            """{"tabList":[{"pageId":"670","tabName":"推薦"}]}"""
        } else {
            """{"tabList":[{"pageId":"799","tabName":"推薦"}]}"""
        }
        val configStr = ApiClient.getInstance().getConfig("home_recommend_page_tab_config", defaultJson)
        // An invalid config string makes the JSONObject constructor throw, and a missing tabList
        // produces no tabs.
        val tabList = JSONObject(configStr).optJSONArray("tabList")
        if (tabList != null) {
            // Each entry becomes one page whose id is its position, so the default JSON gives a
            // single 推薦 tab with id 0 and page 670 or 799 depending on the channel.
            for (i in 0 until tabList.length()) {
                val item = tabList.optJSONObject(i)
                // optString returns an empty string for a missing field instead of throwing.
                val pageId = item.optString("pageId")
                val tabName = item.optString("tabName")
                add(
                    PagerItem(
                        RecommendConfigAdFragment.newInstance(pageId, false),
                        tabName,
                        i.toLong()
                    )
                )
            }
        }
    }


    override fun addPagerItems(dataList: MutableList<PagerItem>) {
        // Appends the configured tabs after any items already in dataList.
        loadRecommendTabs().let { dataList.addAll(it) }
    }


    companion object {
        private fun trackPeopleCount(page: Int) {
            when (page) {
                1 -> Analytics.onEvent("v102_shouye_cs|首页进入测算页人数")
            }
        }
    }
}
