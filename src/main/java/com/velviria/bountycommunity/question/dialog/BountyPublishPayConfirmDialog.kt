/*
 * Confirms paying yuanbao for a bounty. Clicking the pay button first shows a loading popup, then
 * checks the balance through YuanBaoRepository. The answer comes back through PayCallback, which
 * turns each listener event into a boolean. Only when the balance is enough is the payment request
 * sent. Only a successful payment closes this dialog and runs callback. Every failure path ends by
 * dismissing the loading popup, and PayCallback shows a toast for each failure.
 */
package com.velviria.bountycommunity.question.dialog

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.utils.showLoadingDialog
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import listener.PayResultListener
import app.pay.ToastHelper

/**
 * coin is the price as text; it is shown on the button and parsed separately for the balance check
 * and for the payment.
 */
internal class BountyPublishPayConfirmDialog(
    val activity: FragmentActivity,
    private val bizType: Int,
    private val bizId: Int,
    private val coin: String,
    val callback: () -> Unit
) : CenterPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        val btnConfirm = findViewById<TextView>(R.id.tvDialogBtn)
        // The button label has the coin amount inserted into a formatted string.
        btnConfirm.text = SpanUtils.getFormattedString(R.string.community_go_pay_yuanbao, coin)
        btnConfirm.setOnClickLambda {
            // 点击支付
            // 显示加载中弹窗
            var loadingPopupView: LoadingPopupView = createLoadingDialog(activity)
            // 查询元宝余额
            queryYuanBaoBalance(activity) {
                // 元宝余额足够，提交订单
                if (it) {
                    // If the first loading popup is no longer showing when the balance answer
                    // arrives, a new one is created, so the payment request has a visible popup to
                    // dismiss at the end.
                    if (!loadingPopupView.isShow()) {
                        loadingPopupView = createLoadingDialog(activity)
                    }
                    requestConsumeYuanBao(activity) {
                        // The loading popup is dismissed whether the payment succeeded or not; on
                        // failure this dialog stays open.
                        loadingPopupView.dismiss()
                        // 提交成功
                        if (it) {
                            dismiss()
                            callback()
                        }
                    }
                } else {
                    // A false result already came with a toast from PayCallback, so only the
                    // loading popup is closed here.
                    loadingPopupView.dismiss()
                }
            }
        }
    }

    private fun requestConsumeYuanBao(activity: FragmentActivity, function: ((Boolean) -> Unit)) {
        // The payment uses the primary pay point id held by CommunityLibManager.
        val payPointId = CommunityLibManager.getInstanceHolder().payPointIdPrimary
        // A coin text that cannot be parsed is sent as 0. Any non-null result from the repository
        // counts as a successful payment.
        YuanBaoRepository.payWithYuanBao(activity, bizType, bizId, payPointId, coin.toFloatOrNull() ?: 0F) {
            function.invoke(it != null)
        }
    }

    /**
     * 查询元宝余额
     */
    private fun queryYuanBaoBalance(activity: FragmentActivity, function: ((Boolean) -> Unit)) {
        // The balance is checked against coin parsed as a Double, with 0.0 used when parsing
        // fails.
        YuanBaoRepository.requestYuanBaoIsEnough(
            activity,
            coin.toDoubleOrNull() ?: 0.0,
            PayCallback(function, activity, this)
        )
    }

    private fun createLoadingDialog(activity: Activity): LoadingPopupView {
        return showLoadingDialog(activity, SpanUtils.getStringRes(R.string.community_bounty_please_wait), false)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bounty_publish_pay_confirm
    }

    /**
     * Holds the dialog so it can read coin again when a fresh balance arrives.
     */
    private class PayCallback(
        private val callback: (Boolean) -> Unit,
        private val activity: FragmentActivity,
        private val dialog: BountyPublishPayConfirmDialog
    ) : PayResultListener {

        override fun onPayCancel() {
            ToastHelper.showToastText(activity, SpanUtils.getStringRes(R.string.community_pay_cancel))
            callback.invoke(false)
        }

        override fun onPayFailed() {
            ToastHelper.showToastText(activity, SpanUtils.getStringRes(R.string.community_pay_failed))
            callback.invoke(false)
        }

        override fun onYuanBaoNotEnough(value: Double) {
            ToastHelper.showToastText(
                activity,
                SpanUtils.getFormattedString(R.string.community_yuanbao_not_enough_less, value)
            )
            callback.invoke(false)
        }

        /**
         * The enough-balance event reports true without a toast.
         */
        override fun onYuanBaoEnough(value: Double) {
            // 支付成功
            callback.invoke(true)
        }

        override fun onGetYuanBaoFailed() {
            // 查询元宝余额，出现异常
            ToastHelper.showToastText(activity, SpanUtils.getStringRes(R.string.community_get_yuanbao_count_failed))
            callback.invoke(false)
        }

        /**
         * Compares the new balance with the price. With coin "10", a balance of 8.5 shows a
         * not-enough toast containing 8.5 and reports false, while a balance of 10 reports true.
         */
        override fun onBalanceUpdated(balance: Double) {
            // 查询余额结束，足够或者不足
            if (balance >= (dialog.coin.toDoubleOrNull() ?: 0.0)) {
                // 足够
                callback.invoke(true)
            } else {
                // 不足
                ToastHelper.showToastText(
                    activity,
                    SpanUtils.getFormattedString(R.string.community_yuanbao_not_enough_less, balance)
                )
                callback.invoke(false)
            }
        }

    }
}
