package com.talvavan.elrevan.lib.system.repository.network

import android.content.Context
import app.pay.api.PayApi
import app.util.AppContextHolder
import callback.JsonCallback
import com.lzy.okgo.request.GetRequest
import io.reactivex.Observable
import oms.mmc.util.DeviceIdHelper
import user.UserSession

/**
 * The old 紫微 library's calls to the pay service: the user's (else this device's) paid orders and one order's detail.
 */
class NetworkClient private constructor() {

    companion object {
        private val INSTANCE = NetworkClient()

        @JvmStatic
        fun getInstance(): NetworkClient = INSTANCE

        /** Page [page] of the paid orders of the signed-in user, else of this device; [modules] "" for every module. */
        @JvmStatic
        fun <T> requestOrderList(context: Context?, modules: String, page: Int, perPage: Int, callback: JsonCallback<T>) {
            val app = context?.applicationContext ?: return
            val session = UserSession.getInstance()
            val request: GetRequest<T> = PayApi.buildOrderListRequestSimple(app, NetworkClient::class.java.simpleName,
                DeviceIdHelper.getDeviceSn(app), if (session.isLogin) session.userId else null, modules,
                arrayOf("paid"), null, page, perPage)
            request.execute(callback)
        }
    }

    /** The order's detail as the pay service answers it (JSON), on subscription. */
    fun fetchOrderDetail(tag: String, orderId: String): Observable<String> = Observable.fromCallable {
        val context = AppContextHolder.getInstance().context
        val session = UserSession.getInstance()
        PayApi.buildOrderDetailRequest<String>(context, tag, orderId, if (session.isLogin) session.userId else "")
            .converter { response -> response.body?.string() ?: "" }
            .executeSync().body ?: ""
    }
}
