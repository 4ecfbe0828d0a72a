/*
 * Reports a service order: the JSON is sent as one "params" form field, the plugin is prepared
 * first, and a POST goes to ApiConfig.BASE_URL.
 */
package amulet

import androidx.compose.runtime.internal.StabilityInferred
import api.ApiConfig
import callback.RequestCallback
import com.lzy.okgo.model.HttpParams
import http.HttpClient
import oms.mmc.fu.DadePlugin
import app.pay.api.PayApi

@StabilityInferred(parameters = 1)
object OrderServiceApi {

    /**
     * 上报平安符服务订单
     *
     * http API 示例：
     * {POST} /order_app/records/service/{order_id}
     *
     * @param orderId 订单 ID
     * @param json 请求参数 JSON
     * @param callback 请求回调
     */
    fun <T> postServiceOrder(orderId: String,json:String, callback: RequestCallback) {
        val params = HttpParams()
        params.put("params", json)
        DadePlugin.getInstance().prepare()
        // The headers are computed from the method and the path, so both copies of the path must
        // change together.
        HttpClient.post(ApiConfig.BASE_URL + "/order_app/records/service/$orderId")
            .headers(PayApi.buildAuthHeaders(PayApi.getApiHost(), "POST", "/order_app/records/service/$orderId"))
            .params(params)
            .execute(callback)
    }

}
