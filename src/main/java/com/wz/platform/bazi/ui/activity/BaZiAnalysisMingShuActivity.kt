/*
 * Hosts the life-book analysis fragment alone in the common analysis screen, with a menu and a
 * bottom button that lead to the yearly and monthly analyses. Unlocking follows one path: a guide
 * pay page or an unlock dialog, then an order or coupon payment whose success callback calls the
 * inherited refreshPaidState. The guide comment dialog records when the market page was opened.
 * onResume then marks commenting done and refreshes paid state once ten seconds or more have
 * passed since then.
 */
package com.wz.platform.bazi.ui.activity

import android.util.TypedValue
import app.pay2.PayParamsBuilder
import app.resource.SpanUtils
import app.bazi.panel.CommentSettings
import com.talvavan.pay.model.CouponModel
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.R
import com.wz.platform.bazi.ui.dialog.MingShuGuideCommentDialog
import com.wz.platform.bazi.ui.fragment.BaZiMingShuFragment
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.common.ui.QuanJieGuidePayActivity
import com.wz.platform.common.ui.dialog.AnalysisUnlockPayDialog
import telsatra.pay.TelsatraPayManager
import me.yokeyword.fragmentation.SupportFragment
import oms.mmc.util.MarketHelper
import user.UserSession

class BaZiAnalysisMingShuActivity : BaZiCommonAnalysisActivity() {

    /**
     * 上次离开页面的时间
     */
    private var lastLeaveTime: Long = 0

    override fun initView() {
        super.initView()
        setTitleText(SpanUtils.getStringRes(R.string.bazi_mingshu_title))
    }

    override fun onResume() {
        super.onResume()
        refreshIfStale()
    }

    override fun getAnalysisType(): String = "bazi_all_analysis"


    override fun createFragment(): SupportFragment {
        return BaZiMingShuFragment().apply {
            // The fragment gets the activity's intent extras as its arguments, so it reads the
            // same data the activity was started with; with no extras its arguments are null.
            arguments = intent.extras
        }
    }

    /**
     * Each pair is a menu label and the action run when it is picked; both actions open another
     * analysis for the current archive.
     */
    override fun getMenuItems(): List<Pair<String, () -> Unit>> {
        return listOf(
            Pair(
                SpanUtils.getStringRes(R.string.bazi_analysis_menu_guide_year),
                { BaZiIntentHelper.openYearAnalysis(this, archive) }
            ),
            Pair(
                SpanUtils.getStringRes(R.string.bazi_analysis_menu_guide_month),
                { BaZiIntentHelper.openMonthAnalysis(this, archive) }
            )
        )
    }

    override fun getPayButtonText(): String {
        return SpanUtils.getStringRes(R.string.bazi_analysis_guide_pay_btn_str)
    }


    override fun setupDefaultBottomButton() {
        viewBinding.ElreVanCommonBottomBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
        viewBinding.ElreVanCommonBottomBtn.text=SpanUtils.getStringRes(R.string.bazi_mingshu_bottom_guide_year)
        viewBinding.ElreVanCommonBottomBtn.setOnClickListener {
            BaZiIntentHelper.openYearAnalysis(this, archive)
        }
    }

    /**
     * The base class's pay action opens the unlock flow in showUnlockPay.
     */
    override fun onPayAction() {
        showUnlockPay()
    }

    fun showGuideDialog() {
        MingShuGuideCommentDialog(this) {
            MarketHelper.openMarketPage(this, UserSession.getInstance().getUserId())
            lastLeaveTime = System.currentTimeMillis()
        }.show()
    }

    /**
     * 使用优惠券
     */
    private fun payWithCoupon(archive: ContactArchive?, payType: Int, couponModel: CouponModel) {
        // A null archive skips the payment; a null recordId is sent as an empty string.
        archive ?: return
        val recordId = archive.recordId ?: ""
        TelsatraPayManager.instance.startCouponPay(
            this,
            recordId,
            couponModel,
            payType.toString(),
            {
                refreshPaidState()
            }
        )
    }

    fun showUnlockPay() {
        if (QuanJieGuidePayActivity.shouldJumpPage()) {
            QuanJieGuidePayActivity.start(this, archive)
            return
        }
        val dialog = AnalysisUnlockPayDialog(this, false)
        // The dialog's two values are converted to Int in order; the second is passed on as text
        // for the yearParams order field.
        dialog.clickPayTypeCallback = { orderPrice, payType ->
            launchPay(orderPrice.toInt(), payType.toInt().toString())
        }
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
                refreshPaidState()
            }
        )
    }

    private fun refreshIfStale() {
        if (CommentSettings.getInstance().isCommentSuccess()) {
            return
        }
        // Zero means the market page has not been opened from the guide dialog since this activity
        // was created.
        if (lastLeaveTime == 0L) return
        val now = System.currentTimeMillis()
        // For example, 9,999 ms after leaving nothing changes, while 10,000 ms or more sets the
        // comment flag and refreshes the paid state once.
        if (now - lastLeaveTime >= 10_000L) {
            CommentSettings.getInstance().setCommentSuccess(true)
            refreshPaidState()
        }
    }
}
