/*
 * Shows a four-tab pager of paid BaZi analyses (life book, daily, monthly, yearly) and drives
 * their unlocking. Each tab fragment is a BaZiPanBaseNeedPayFragment that gets the same arguments.
 * A top-bar menu dialog maps a key to a tab index, and the change button opens the chart page for
 * an archive taken from the intent or the selected one. Order and coupon payments go through
 * TelsatraPayManager, whose success callback tells every added payable fragment to refresh. The
 * guide comment dialog stamps lastLeaveTime, and onResume uses that stamp to mark commenting done
 * and refresh once at least ten seconds have passed.
 */
package com.wz.platform.bazi.ui.activity

import app.archive.ContactArchiveManager
import app.bazi.panel.CommentSettings
import app.pay2.PayParamsBuilder
import app.resource.SpanUtils
import pager.PagerItem
import pageconfig.PageConfig
import com.talvavan.pay.model.CouponModel
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.R
import com.wz.platform.bazi.ui.dialog.MingShuGuideCommentDialog
import com.wz.platform.bazi.ui.dialog.PanAnalysisMenuDialog
import com.wz.platform.bazi.ui.fragment.BaZiFortuneDailyFragment
import com.wz.platform.bazi.ui.fragment.BaZiFortuneMonthFragment
import com.wz.platform.bazi.ui.fragment.BaZiFortuneYearFragment
import com.wz.platform.bazi.ui.fragment.BaZiMingShuFragment
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanBaseNeedPayFragment
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.common.ui.QuanJieGuidePayActivity
import com.wz.platform.common.ui.dialog.AnalysisUnlockPayDialog
import fortune.ui.TopBarHelper
import telsatra.pay.TelsatraPayManager
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.util.MarketHelper
import user.UserSession

class BaZiAnalysisActivity : BaZiCommonPagerActivity() {

    /**
     * 上次离开页面的时间
     */
    private var lastLeaveTime: Long = 0

    override fun initConfig(pageConfig: PageConfig) {
        super.initConfig(pageConfig)
        pageConfig.setTabMode(1)
    }

    override fun onResume() {
        super.onResume()
        refreshIfStale()
    }

    override fun getChangeButtonText(): String {
        return SpanUtils.getStringRes(R.string.bazi_analysis_change_paipan)
    }

    override fun getPagerFragments(): List<PagerItem> {
        val fragments = java.util.ArrayList<PagerItem>()
        val mingShuFragment = BaZiMingShuFragment()//命書
        val dayFragment = BaZiFortuneDailyFragment()//每日運勢
        val monthFragment = BaZiFortuneMonthFragment()//流月運勢
        val yearFragment = BaZiFortuneYearFragment()//流年運勢
        // All four tabs are payable fragments, so each gets setFragmentArgs before it is wrapped.
        // The order they are added below fixes their page indices 0 to 3, and selectTabByKey
        // relies on that order.
        val paidList: List<BaZiPanBaseNeedPayFragment> =
            listOf(mingShuFragment, dayFragment, monthFragment, yearFragment)
        for (fragment in paidList) {
            setFragmentArgs(fragment)
        }
        fragments.add(
            PagerItem(
                mingShuFragment,
                SpanUtils.getStringRes(R.string.bazi_analysis_total_tab_mingshu),
                1
            )
        )
        fragments.add(
            PagerItem(
                dayFragment,
                SpanUtils.getStringRes(R.string.bazi_analysis_total_tab_daily),
                2
            )
        )
        fragments.add(
            PagerItem(
                monthFragment,
                SpanUtils.getStringRes(R.string.bazi_analysis_total_tab_month),
                3
            )
        )
        fragments.add(
            PagerItem(
                yearFragment,
                SpanUtils.getStringRes(R.string.bazi_analysis_total_tab_year),
                4
            )
        )
        return fragments
    }

    override fun onChangeArchiveClick() {
        super.onChangeArchiveClick()
        openPaipanFromIntent()
    }

    override fun setupTopBar(topBarView: TopBarView) {
        super.setupTopBar(topBarView)
        TopBarHelper.addLeftAction(topBarView, R.drawable.bazi_top_menu_more) {
            showMenuDialog(topBarView)
        }
    }

    /**
     * 打开排盘页面
     */
    private fun openPaipanFromIntent() {
        val bundle = intent.extras
        // The intent's "archive" extra wins; when it is absent or there are no extras, the archive
        // currently selected in ContactArchiveManager is used instead.
        var archive = bundle?.getSerializable("archive") as ContactArchive?
        if (archive == null) {
            archive = ContactArchiveManager.getInstance().selectedArchive
        }
        BaZiIntentHelper.openPaiPan(this, archive)
    }

    /**
     * 選擇TAB
     */
    private fun selectTabByKey(key: String) {
        // Keys come from the menu dialog and must match the page order in getPagerFragments, e.g.
        // "month" gives 2, the third page; any other key gives -1, which selectPage ignores.
        val index = when (key) {
            "mingShu" -> 0
            "day" -> 1
            "month" -> 2
            "year" -> 3
            else -> -1
        }
        selectPage(index)
    }

    private fun selectPage(index: Int) {
        val count = getPagerItems()?.size ?: 0
        // Out-of-range indices are dropped before they reach the ViewPager, including -1 and any
        // index when no pager items exist (count 0).
        if (index !in 0 until count) return
        // 不带动画直接切换
        getViewPager()?.setCurrentItem(index, false)
    }

    /**
     * 显示菜单弹窗
     */
    private fun showMenuDialog(topBarView: TopBarView) {
        val menuDialog = PanAnalysisMenuDialog(this)
        menuDialog.clickFortuneCallback = { type ->
            selectTabByKey(type)
        }
        menuDialog.showAt(topBarView)
    }

    fun showGuideDialog() {
        MingShuGuideCommentDialog(this) {
            MarketHelper.openMarketPage(this, UserSession.getInstance().getUserId())
            // The stamp is taken when the market page is opened, and refreshIfStale compares
            // against it on the next resume.
            lastLeaveTime = System.currentTimeMillis()
        }.show()
    }

    /**
     * 使用优惠券
     */
    fun payWithCoupon(archive: ContactArchive?, payType: Int, couponModel: CouponModel) {
        // A null archive ends the call without paying; a missing recordId is sent as an empty
        // string.
        archive ?: return
        val recordId = archive.recordId ?: ""
        TelsatraPayManager.instance.startCouponPay(
            this,
            recordId,
            couponModel,
            payType.toString(),
            {
                refreshPayableFragments()
            }
        )
    }

    fun showUnlockPay() {
        // When the guide pay page should be shown, it replaces the unlock dialog and no dialog is
        // created.
        if (QuanJieGuidePayActivity.shouldJumpPage()) {
            QuanJieGuidePayActivity.start(this, archive)
            return
        }
        val dialog = AnalysisUnlockPayDialog(this, false)
        dialog.clickPayTypeCallback = { orderPrice, payType ->
            launchPay(orderPrice.toInt(), payType.toInt().toString())
        }
        // A null coupon from the dialog does nothing.
        dialog.useQuanJieCouponCallback = { coupon, payType ->
            coupon?.let { payWithCoupon(archive, payType, it) }
        }
        dialog.show()
    }

    private fun launchPay(payType: Int, mode: String) {
        val archive = archive ?: return
        val recordId = archive.recordId ?: ""
        //订单参数
        val params = PayParamsBuilder.buildPayParams(recordId, payType, yearParams = mode)
        TelsatraPayManager.instance.startPay(
            this, params, {
                refreshPayableFragments()
            }
        )
    }

    private fun refreshPayableFragments() {
        // Nothing happens if the pager items are unavailable; fragments not yet added are skipped,
        // so only attached payable pages get onPaymentUpdated.
        for (item in getPagerItems() ?: return) {
            val fragment = item.fragment
            if (fragment.isAdded && fragment is BaZiPanBaseNeedPayFragment) {
                fragment.onPaymentUpdated()
            }
        }
    }

    private fun refreshIfStale() {
        // Once the CommentSettings flag is set, every later resume returns here without
        // refreshing.
        if (CommentSettings.getInstance().isCommentSuccess()){
            return
        }
        // Zero means the guide dialog has not opened the market page since this activity instance
        // was created.
        if (lastLeaveTime == 0L) return
        val now = System.currentTimeMillis()
        // Example: leaving at 1,000,000 ms and resuming at 1,012,000 ms gives 12,000 ≥ 10,000, so
        // the flag is set and the payable tabs refresh; resuming at 1,005,000 ms does nothing and
        // the next resume checks again.
        if (now - lastLeaveTime >= 10_000L) {
            CommentSettings.getInstance().setCommentSuccess(true)
            refreshPayableFragments()
        }
    }

}
