/*
 * Shows a couple's marriage (合婚) analysis across nine pager tabs. initData reads relationArchiveId
 * from the extras, selects the requested tab, then requests the analysis using the male and female
 * ContactArchive extras. The single result is pushed into every result fragment. Tab fragments
 * call isPayRequired and onPayClick, which look up the relation archive through
 * TelsatraPayManager, and a successful payment refreshes the added analysis fragments. The top-bar
 * shortcut captures the pager container and shares it as an image, with showLoading and dismiss
 * around both the request and the capture.
 */
package com.wz.platform.bazi.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import pager.PagerItem
import pageconfig.PageConfig
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ui.activity.BaseWzPagerActivity
import com.wz.platform.base.util.ScreenshotHelper
import com.wz.platform.base.util.ShareHelper
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.TelsaTraAnalysisDataBean
import com.wz.platform.bazi.ui.fragment.hepan.TelsaTraAnalysisBuHeHuaJieFragment
import com.wz.platform.bazi.ui.fragment.hepan.TelsaTraAnalysisCaiFuFragment
import com.wz.platform.bazi.ui.fragment.hepan.TelsaTraAnalysisDianPingFragment
import com.wz.platform.bazi.ui.fragment.hepan.TelsaTraAnalysisHunHouShengHuoFragment
import com.wz.platform.bazi.ui.fragment.hepan.TelsaTraAnalysisWangFuQiFragment
import com.wz.platform.bazi.ui.fragment.hepan.TelsaTraAnalysisWeiJiFragment
import com.wz.platform.bazi.ui.fragment.hepan.TelsaTraAnalysisXingGeFragment
import com.wz.platform.bazi.ui.fragment.hepan.TelsaTraAnalysisYunShiFragment
import com.wz.platform.bazi.ui.fragment.hepan.TelsaTraAnalysisZhiShuFragment
import com.wz.platform.bazi.ui.fragment.hepan.HePanBaseAnalysisFragment
import com.wz.platform.bazi.ui.fragment.hepan.HePanBaseHePanResultAnalysisFragment
import app.repository.BaZiApi
import app.archive.ContactArchiveManager
import app.config4.YearProvider
import app.resource.SpanUtils
import com.wz.platform.base.util.StatusBarHelper
import fortune.ui.TopBarHelper
import telsatra.pay.TelsatraPayManager
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fastlist.view.TopBarView

/**
 * 八字合婚分析结果页面（ViewPager 展示多个分析子页面）。
 * 包含 9 个分析 Tab 页面
 *
 * @desc 合婚分析结果 Activity，支持截图分享
 */
class BaZiTelsaTraAnalysisActivity : BaseWzPagerActivity() {

    /**
     * Looked up in initView from the layout set in initConfig. If that layout lacks vTopBarView,
     * the share action is never added.
     */
    private var topBarView: TopBarView? = null
    private var permissionLauncher: RequestPermissionLauncher? = null
    /** 关系档案 ID，用于支付判断 */
    private var relationArchiveId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher = RequestPermissionLauncher(this)
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightIcons(this)
        // The background is applied to the pager container, which is also the view captured for
        // sharing, so the screenshot has this background colour.
        getPagerContainer()?.setBackgroundColor(SpanUtils.getColorRes(com.wz.platform.base.R.color.base_color_f5))

        topBarView = getPagerContainer()?.findViewById(R.id.vTopBarView)
        topBarView?.let { bar ->
            TopBarHelper.addLeftAction(bar, com.wz.platform.common.R.drawable.common_topbar_shotcut) { onShareClick() }
        }
    }

    /**
     * 刷新所有已添加的分析 Fragment
     */
    private fun refreshAnalysisFragments() {
        getPagerItems()?.forEach {
            val fragment = it.fragment
            // Only fragments that are HePanBaseAnalysisFragment and currently added get
            // refreshOnResume.
            if (fragment is HePanBaseAnalysisFragment && fragment.isAdded) {
                fragment.refreshOnResume()
            }
        }
    }

    /**
     * 处理分享按钮点击
     */
    private fun onShareClick() {
        shareScreenshot()
    }

    override fun initConfig(page: PageConfig) {
        super.initConfig(page)
        // This layout must contain vTopBarView for initView to find the top bar.
        page.setLayoutId(R.layout.activity_bazi_telsatra_analysis)
        TopBarHelper.applyTopBarStyle(page)
    }

    /**
     * 添加 9 个分析 Fragment 页面
     */
    override fun addPagerItems(pagerFragmentList: MutableList<PagerItem>) {
        val tabs = createTabs()
        pagerFragmentList.addAll(tabs)
    }

    override fun initData() {
        super.initData()

        // 获取关系档案 ID
        relationArchiveId = intent.extras?.getString("relationArchiveId") ?: ""

        // 选中初始 Tab
        selectInitialTab()
        // This call comes after relationArchiveId is read and the tab is selected, so fragments
        // asking about payment during loading see the ID.
        requestTelsaTraAnalysis()
    }

    /**
     * 创建所有 Tab 对应的 Fragment 列表
     */
    private fun createTabs(): MutableList<PagerItem> {
        val list = mutableListOf<PagerItem>()
        // Names and fragmentList are paired by index, so they must keep the same length and order.
        // The last title is formatted with YearProvider.getCurrentYear().
        val names = listOf(
            SpanUtils.getStringRes(R.string.telsatra_pay_tip_zhishu),
            SpanUtils.getStringRes(R.string.telsatra_pay_tip_dianping),
            SpanUtils.getStringRes(R.string.telsatra_pay_tip_xingge),
            SpanUtils.getStringRes(R.string.telsatra_pay_tip_wangfuqi),
            SpanUtils.getStringRes(R.string.telsatra_pay_tip_caifu),
            SpanUtils.getStringRes(R.string.telsatra_pay_tip_shenghuo),
            SpanUtils.getStringRes(R.string.telsatra_pay_tip_weiji),
            SpanUtils.getStringRes(R.string.telsatra_pay_tip_buhe),
            SpanUtils.getFormattedString(R.string.telsatra_pay_tip_yunshi, YearProvider.getCurrentYear().toString())
        )
        val fragmentList = listOf<HePanBaseHePanResultAnalysisFragment>(
            TelsaTraAnalysisZhiShuFragment(),
            TelsaTraAnalysisDianPingFragment(),
            TelsaTraAnalysisXingGeFragment(),
            TelsaTraAnalysisWangFuQiFragment(),
            TelsaTraAnalysisCaiFuFragment(),
            TelsaTraAnalysisHunHouShengHuoFragment(),
            TelsaTraAnalysisWeiJiFragment(),
            TelsaTraAnalysisBuHeHuaJieFragment(),
            TelsaTraAnalysisYunShiFragment(),
        )
        // Index i is used for the title lookup and, as a Long, for the item id, so ids run from 0
        // to 8. If names were shorter than fragmentList, names[i] would throw.
        for (i in fragmentList.indices) {
            list.add(PagerItem(fragmentList[i], names[i], i.toLong()))
        }
        return list
    }

    private fun requestTelsaTraAnalysis() {
        val maleInfo = intent.extras?.getSerializable("maleInfo") as ContactArchive?
        val femaleInfo = intent.extras?.getSerializable("femaleInfo") as ContactArchive?
        val male = maleInfo ?: return
        val female = femaleInfo ?: return
        val currentYear = YearProvider.getCurrentYear()
        showLoading()
        // Sends both names and both birthdays in API format, plus the current year. The callback
        // hands the result to onAnalysisLoaded.
        BaZiApi.getTelsaTraAnalysis(
            male.name, female.name,
            male.apiRequestBirthdayStr, female.apiRequestBirthdayStr,
            1, 1, currentYear
        ) { result -> onAnalysisLoaded(result) }
    }

    private fun onAnalysisLoaded(result: TelsaTraAnalysisDataBean?) {
        // Loading is dismissed before the null check, so it ends even when the result is null.
        dismiss()
        if (result != null) {
            getPagerItems()?.forEach {
                val fragment = it.fragment
                // Every result fragment receives the same object, whether or not it is added.
                if (fragment is HePanBaseHePanResultAnalysisFragment) {
                    fragment.setAnalysisData(result)
                }
            }
        }
    }

    /**
     * 选中初始 Tab
     */
    private fun selectInitialTab() {
        // Index 0 is already the default page. Only a nonzero index below the item count moves the
        // pager, without animation: with 9 tabs, 3 selects the fourth tab and 9 is ignored.
        val tabIndex = intent.getIntExtra("tabIndex", 0)
        val maxIndex = getPagerItems()?.size ?: 0
        if (tabIndex != 0 && tabIndex < maxIndex) {
            getViewPager()?.setCurrentItem(tabIndex, false)
        }
    }

    /**
     * 查询当前关系档案的合婚分析服务状态，供 fragment 调用
     */
    fun isPayRequired(): Boolean {
        // Returns false when the ID is empty or no relation is found. Otherwise it returns
        // TelsatraPayManager's unlock state for the bazi_telsatra_analysis service.
        if (relationArchiveId.isNotEmpty()) {
            val relation = ContactArchiveManager.getInstance().findRelationById(relationArchiveId)
            if (relation != null) {
                return TelsatraPayManager.instance.isTelsatraServiceUnlocked(relation, "bazi_telsatra_analysis")
            }
        }
        return false
    }

    /**
     * 发起合婚分析支付
     */
    fun onPayClick() {
        // Does nothing when the ID is empty or no relation matches it.
        if (relationArchiveId.isNotEmpty()) {
            val relation = ContactArchiveManager.getInstance().findRelationById(relationArchiveId)
            relation?.let {
                TelsatraPayManager.instance.startTelsatraPay(
                    this,
                    it,
                    "bazi_telsatra_analysis",
                    { payRequestModel -> onPaySuccess(payRequestModel) }
                )
            }
        }
    }

    /**
     * The order model is not used; success only refreshes the added analysis fragments.
     */
    private fun onPaySuccess(payRequestModel: PayOrderModel?) {
        refreshAnalysisFragments()
    }

    // ==================== 截图分享 ====================

    /**
    * 对 ViewPager 内容区域截图并分享
    */
   private fun shareScreenshot() {
       // The top bar is found inside this container, so the capture includes it along with the
       // pages. With no container, nothing happens and no loading is shown.
       val targetView = getPagerContainer() ?: return
       showLoading()
       ScreenshotHelper.capture(targetView) { bitmap -> onScreenshotReady(bitmap) }
   }

    /**
     * 截图完成回调
     */
    private fun onScreenshotReady(bitmap: Bitmap?) {
        // Loading closes first. A null bitmap then ends the flow without sharing.
        dismiss()
        bitmap?.let {
            ShareHelper.shareImage(this, null, null, null, it)
        }
    }
}
