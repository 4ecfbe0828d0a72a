/*
 * Builds the top-up page by hand: the balance text follows the view model's LiveData, and packages
 * parsed from the library manager's JSON feed a single-select list. The view model keeps the
 * chosen package and the pay listener that the pay button uses. The listener turns pay outcomes
 * into finishWithResult, which returns a result and closes only when the auto-finish extra is set.
 */
package com.velviria.bountycommunity.yuanbao.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.resource.setOnClickLambda
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.utils.StatusBarUtils
import com.velviria.bountycommunity.yuanbao.adapter.YuanBaoSingleSelectAdapter
import com.velviria.bountycommunity.yuanbao.bean.YuanBaoPayData
import com.velviria.bountycommunity.yuanbao.viewmodel.YuanBaoMainViewModel
import listener.PayResultListener
import oms.mmc.fast.base.BaseFastActivity
import org.json.JSONObject

/**
 * The 元宝 balance and top-up: the packages of the community's pay list, paid through the pay SDK. Opened with
 * "is_auto_finish_after_pay_result" it hands the pay result back (result 10086: "pay_status" 2 paid with
 * "yuanbao_balance", 3 failed, 4 cancelled) and closes.
 */
class YuanBaoMainActivity : BaseFastActivity<ViewBinding>() {
    private val viewModel by viewModels<YuanBaoMainViewModel>()

    override fun createViewBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_yuanbao_main, null)
        return ViewBinding { root }
    }

    override fun initView() {
        super.initView()
        StatusBarUtils.apply(this)
        // Set before any click handler is attached, so the view model has the activity when a
        // click reaches it.
        viewModel.context = this
        val root = viewBinding.root
        val balance = root.findViewById<TextView>(R.id.vYuanBaoBalanceTv)
        viewModel.balance.observe(this) { balance.text = it }
        val packages = payList()
        // The selection starts as the first package, or null when the pay list is empty.
        viewModel.updatePayData(packages.firstOrNull())
        root.findViewById<RecyclerView>(R.id.vYuanBaoPriceRv).adapter = YuanBaoSingleSelectAdapter(packages) { viewModel.updatePayData(it) }
        viewModel.updatePayListener(object : PayResultListener {
            override fun onPayCancel() = finishWithResult(4, 0.0)
            override fun onPayFailed() = finishWithResult(3, 0.0)
            // Balance checks and failed balance requests do nothing on this page.
            override fun onYuanBaoNotEnough(balance: Double) {}
            override fun onYuanBaoEnough(balance: Double) {}
            override fun onGetYuanBaoFailed() {}
            // After a payment the balance is fetched again, and that value, not the callback's, is
            // returned with status 2.
            override fun onBalanceUpdated(balance: Double) {
                viewModel.requestYuanBaoBalance { finishWithResult(2, it) }
            }
        })
        root.findViewById<View>(R.id.vYuanBaoPayTv).setOnClickLambda { viewModel.onPayClick(it) }
        root.findViewById<View>(R.id.vYuanBaoAgreementTv).setOnClickLambda { viewModel.openConsumerAgreement(it) }
        root.findViewById<View>(R.id.vYuanBaoDetailTv).setOnClickLambda { CommunityIntentHelper.goYuanBaoDetail(this) }
        root.findViewById<View>(R.id.vYuanBaoWithdrawalTv).setOnClickLambda { CommunityIntentHelper.goGoldCoinWithdrawal(this) }
        // Loads the balance on open; the empty callback means nothing is returned from here.
        viewModel.requestYuanBaoBalance { }
    }

    /** The packages of the community's pay list ("yuanbao_pay_list"). */
    private fun payList(): List<YuanBaoPayData> {
        // A missing array gives an empty list; malformed JSON in the held string throws
        // JSONException.
        val list = JSONObject(CommunityLibManager.getInstance().yuanbaoPayList).optJSONArray("yuanbao_pay_list") ?: return emptyList()
        // The anonymous TypeToken keeps the List element type, so Gson builds YuanBaoPayData
        // objects, not maps.
        return Gson().fromJson(list.toString(), object : TypeToken<List<YuanBaoPayData>>() {}.type)
    }

    private fun finishWithResult(status: Int, balance: Double) {
        // Without the extra every outcome is ignored and the page stays open.
        if (!intent.getBooleanExtra("is_auto_finish_after_pay_result", false)) return
        // Cancelled and failed payments send a balance of 0.0.
        setResult(10086, Intent().putExtra("pay_status", status).putExtra("yuanbao_balance", balance))
        finish()
    }
}
