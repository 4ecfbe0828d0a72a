/*
 * Loads pages of paid orders for a fixed set of order categories into a fast-list view model, and
 * looks up a result URL for one App CS order. onLoadData builds the request from the app context,
 * the device serial and the current user ID. Its callback passes the result to handleOrderList,
 * which reports either success with the list or failure. getAppCsOrderResultUrl runs its request
 * inside doUILaunch and hands the URL to the caller.
 */
package com.wz.platform.home.viewmodel

import app.api.ApiUrls
import app.util.AppContextHolder
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.ResultModel
import com.lzy.okgo.model.HttpParams
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.home.bean.AppCsOrderResultUrlBean
import androidx.recyclerview.widget.RecyclerView
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.util.DeviceIdHelper
import app.pay.api.PayApi
import user.UserSession

class OrderViewModel : BaseFastViewModel() {
    override fun onLoadData(recyclerView: RecyclerView, page: Int) {
        val context = AppContextHolder.getInstance().context
        // The categories are sent as one comma-joined string, and only the "paid" status is
        // requested, along with the page number and 20.
        PayApi.fetchOrders(
            context,
            OrderViewModel::class.java.simpleName,
            DeviceIdHelper.getDeviceSn(context),
            UserSession.getInstance().getUserId(),
            listOf(
                "tools",
                "vip",
                "lorvero",
                "hepan",
                "telsatra",
                "dade",
                "mingdeng",
                "cangbaoge",
                "elrevan",
                "app_cs",
                "consult_gm_ingots",
                "consult_gm",
                "bz_zw_integration",
                "web_order",
                "ai_tool",
            ).joinToString(","),
            arrayOf("paid"),
            null,
            page,
            20
        ) { model -> handleOrderList(model) }
    }

    private fun handleOrderList(model: ResultModel<PayOrderModel>?) {
        val list = model?.list
        // A null model and a null list both lead to onLoadFailed, but an empty list still counts
        // as success.
        if (list != null) {
            // Passes the same 20 that was sent with the request.
            onLoadSuccess(list, 20)
        } else {
            onLoadFailed()
        }
    }

    /**
     * 获取 App CS 订单结果地址，请求失败时回调空字符串
     *
     * @param orderId 订单 ID
     * @param callback 接收地址的回调
     */
    fun getAppCsOrderResultUrl(orderId: String, callback: (String) -> Unit) {
        doUILaunch {
            val params = HttpParams().apply { put("order_id", orderId) }
            val response = getHttpModel<CommonRespBean<AppCsOrderResultUrlBean>>(
                ApiUrls.getTransferUrl(),
                params
            )
            // A null outer or inner data gives "", so callers must treat an empty string as having
            // no URL.
            val url = response.data?.data?.url ?: ""
            callback(url)
        }
    }
}
