/*
 * Shows the coupons of one status in a ListView. The status comes from the "status" argument that
 * create sets and goes into the view model, whose couponList LiveData feeds the adapter. initView
 * wires the list, the empty view and the observer before initData starts loading. The loading
 * indicator stays up until getData's callback runs.
 */
package com.wz.platform.home.ui.fragment

import android.os.Bundle
import android.widget.ListView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.wz.platform.base.ui.fragment.BaseLoadingFastFragment
import com.wz.platform.home.R
import com.wz.platform.home.viewmodel.CouponListViewModel
import java.text.DecimalFormat
import ui.coupon.CouponListAdapter

/**
 * 单一状态的卡券列表（CouponListPagerActivity 的一页）：状态 0 未使用、1 已使用、2 已过期。
 */
class CouponListSingleStatusFragment : BaseLoadingFastFragment<ViewBinding>() {
    private val viewModel by viewModels<CouponListViewModel>()
    /**
     * The "0.##" pattern drops trailing zeros: 12.50 formats as "12.5" and 10.00 as "10".
     */
    private val adapter = CouponListAdapter(DecimalFormat("0.##"), "¥", 1f)

    override fun createViewBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.fragment_coupon_list, null, false)
        // ViewBinding has a single method, so the lambda wraps the inflated root; the views are
        // then found by id.
        return ViewBinding { root }
    }

    override fun initView() {
        val list = viewBinding.root.findViewById<ListView>(R.id.vCouponList)
        list.emptyView = viewBinding.root.findViewById(R.id.vCouponEmpty)
        list.adapter = adapter
        // A null list arrives as an empty one and null entries are removed, so the adapter only
        // receives real coupons.
        viewModel.couponList.observe(this) { adapter.setCoupons(it.orEmpty().filterNotNull()) }
    }

    override fun initData() {
        // A missing argument falls back to status 0.
        viewModel.couponStatus = arguments?.getInt("status") ?: 0
        showLoading()
        viewModel.getData { hideLoading() }
    }

    companion object {
        fun create(status: Int) = CouponListSingleStatusFragment().apply {
            arguments = Bundle().apply { putInt("status", status) }
        }
    }
}
