package com.talvavan.elrevan.lib.system.repository.network

import android.content.Context
import app.config4.ApiHosts
import app.pay.api.PayApi
import app.util.AppContextHolder
import callback.JsonCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.GetRequest
import com.lzy.okgo.request.PostRequest
import http.HttpClient
import io.reactivex.Observable
import net.sydalor.CallbackResult
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import oms.mmc.util.DeviceIdHelper
import request.RequestCallback
import request.RequestError
import user.UserSession

/**
 * The old 紫微 library's calls to the pay service (the user's, else this device's, paid orders and one order's detail)
 * and to the contacts server (the user's, else this device's, persons: list, add, delete).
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

    private val contactsUrl get() = ApiHosts.fslpApiUrl + "/contacts"

    /** Whose persons: the signed-in user's, else this device's. */
    private fun ownerParams(): HttpParams = HttpParams().apply {
        val session = UserSession.getInstance()
        if (session.isLogin) put("user_id", session.userId)
        else put("device_sn", DeviceIdHelper.getDeviceSn(AppContextHolder.getInstance().context))
    }

    /** The persons from the contacts server; [name] tags the call. */
    fun request(name: String, callback: RequestCallback<Contacts>) {
        HttpClient.get<Contacts>(contactsUrl).tag(name).params(ownerParams()).execute(object : JsonCallback<Contacts>() {
            override fun onSuccess(response: CallbackResult<Contacts>) {
                callback.onSuccess(response.body)
                callback.onComplete()
            }

            override fun onError(response: CallbackResult<Contacts>) {
                callback.onError(RequestError(response.code, response.message))
                callback.onComplete()
            }
        })
    }

    /** Adds the person of [params] (ContactParamsUtil); the server answers it with its id. */
    fun addContact(tag: Any?, params: HttpParams): PostRequest<ElrevanContact> =
        HttpClient.post<ElrevanContact>(contactsUrl).tag(tag).params(params).params(ownerParams())

    /** Deletes the person of [params] (its contact_digest); the server's answer (JSON: deleted) on subscription. */
    fun deleteContact(tag: Any?, params: HttpParams): Observable<String> = Observable.fromCallable {
        HttpClient.post<String>("$contactsUrl/delete").tag(tag).params(params).params(ownerParams())
            .converter { response -> response.body?.string() ?: "" }
            .executeSync().body ?: ""
    }

    /** Tells the server this device (and its signed-in user, in [params]); its answer (JSON: code) on subscription. */
    fun reportDevice(tag: Any?, params: HttpParams): Observable<String> = Observable.fromCallable {
        HttpClient.post<String>(ApiHosts.fslpApiUrl + "/device").tag(tag).params(params)
            .converter { response -> response.body?.string() ?: "" }
            .executeSync().body ?: ""
    }

    /** Hands this device's persons to the signed-in user; the server answers JSON with a status ("ok"). */
    fun syncUserData(tag: Any?): PostRequest<String> =
        HttpClient.post<String>("$contactsUrl/sync").tag(tag).params(ownerParams())
            .params("device_sn", DeviceIdHelper.getDeviceSn(AppContextHolder.getInstance().context))

    /** Drops the calls tagged [tag]. */
    fun cancelRequests(tag: Any?) = HttpClient.cancelTag(tag)

    /** The app's key at the old servers. */
    fun getAppKey(): String = HttpClient.appKey ?: ""

    /** A page of the order server's orders ([params]: appkey, user or device, page, importtype), answered at once. */
    fun fetchOrders(tag: Any?, params: HttpParams): okhttp3.Response {
        val request = HttpClient.post<String>(ApiHosts.fslpApiUrl + "/order/list").tag(tag).params(params)
        return OkGo.getInstance().okHttpClient.newCall(request.generateRequest()).execute()
    }
}
