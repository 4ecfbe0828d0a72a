/*
 * Lists PayOrderModel orders supplied by OrderViewModel, and each order offers a customer-service
 * action. When an item fires that action, the page shows loading and asks the view model for a
 * URL. It then hides loading and opens the URL as a web page unless the URL is empty.
 */
package com.wz.platform.home.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.base.ui.fragment.BaseLoadingFastListFragment
import com.wz.platform.home.R
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.ui.adapter.OrderInnerAppAdapter
import com.wz.platform.home.viewmodel.OrderViewModel
import list.view.FastListConfig
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import app.resource.getColorRes
import app.resource.getStringRes

class CommonOrderFragment : BaseLoadingFastListFragment() {

    private val viewModel by viewModels<OrderViewModel>()

    override fun createViewModel(): BaseFastViewModel {
        return viewModel
    }

    override fun initView() {
        super.initView()
        // Paints the list with the shared base f5 background colour.
        getFastListView()?.setBackgroundColor(getColorRes(com.wz.platform.base.R.color.base_color_f5))
    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.emptyText = getStringRes(R.string.order_pager_total_title)
    }

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(
            PayOrderModel::class.java, OrderInnerAppAdapter(_mActivity).also {
                it.setOnCustomerServiceListener {
                    // The string passed by the adapter's customer-service callback is forwarded as
                    // the lookup value.
                    requestOrders(it)
                }
            }
        )
    }

    private fun requestOrders(value: String) {
        showLoading()
        viewModel.getAppCsOrderResultUrl(value) { result ->
            hideLoading()
            // Loading is hidden before this check, so the indicator closes even when there is no
            // URL to open.
            if (result.isEmpty()) {
                return@getAppCsOrderResultUrl
            }
            ContentJumper.instance.openWebUrl(_mActivity, result)
        }
    }

    companion object {

        /**
         * 根据模块名称创建订单页面
         */
        fun newInstance(moduleName: String): CommonOrderFragment {
            // The module name travels in the arguments under the key "moduleName".
            return CommonOrderFragment().apply {
                arguments = Bundle().also {
                    it.putString("moduleName", moduleName)
                }
            }
        }
    }
}
