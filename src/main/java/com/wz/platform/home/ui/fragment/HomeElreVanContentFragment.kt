package com.wz.platform.home.ui.fragment

/**
 * 首页 - 紫微斗数内容页（目标渠道且 ElreVanContentConfig 开启时替代 HomeElreVanFragment）：
 * 目标渠道的紫微卡片页。
 */
class HomeElreVanContentFragment : CommonConfigAdFragment() {
    override fun getPageId(): String = "796"
}
