/*
 * Shows a server-configured card page chosen by the "pageId" argument. The title, top-bar and
 * back-icon visibility, and nested scrolling are also read from the arguments. newInstance writes
 * those keys, and initConfig reads them after the base configuration has run, so the argument
 * values replace the base ones.
 */
package com.wz.platform.home.ui.fragment

import android.os.Bundle
import list.view.FastListConfig

/**
 * 推荐/测算页：按 pageId 展示服务端配置的卡片。
 */
class RecommendConfigAdFragment : CommonConfigAdFragment() {

    /**
     * No arguments or no pageId give an empty string.
     */
    override fun getPageId(): String = arguments?.getString("pageId") ?: ""

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        // Without arguments the base configuration stays as it is.
        val args = arguments ?: return
        config.title = args.getString("title")
        config.titleVisible = args.getBoolean("isNeedShowTopBar")
        config.backVisible = args.getBoolean("isNeedShowBackIcon")
        // A missing key defaults to true, so scrolling stays on unless it is turned off.
        config.nestedScroll = args.getBoolean("isScrollEnable", true)
    }

    companion object {
        /**
         * The arguments use the keys that CommonCalraVioActivity passes to this fragment, so both
         * ways of opening it read the same.
         */
        fun newInstance(
            adCode: String,
            isShowBack: Boolean,
            isShowAfter: Boolean = false,
            isScrollEnable: Boolean = true,
            title: String? = null
        ) = RecommendConfigAdFragment().apply {
            arguments = Bundle().apply {
                putString("pageId", adCode)
                // The top bar is shown only when a title is given.
                putBoolean("isNeedShowTopBar", title != null)
                putBoolean("isNeedShowBackIcon", isShowBack)
                putBoolean("isShowAfter", isShowAfter)
                putBoolean("isScrollEnable", isScrollEnable)
                putString("title", title)
            }
        }
    }
}
