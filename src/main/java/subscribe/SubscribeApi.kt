package subscribe

import api.ApiUrls
import callback.JsonCallback
import com.wz.platform.compass.modules.smart.entity.SubscribeResultBean
import http.HttpClient

/** The compass server's subscription call. */
object SubscribeApi {
    /** When the subscription [type] ends (expired_at, in seconds). */
    fun querySubscribe(type: String, callback: JsonCallback<SubscribeResultBean>) {
        HttpClient.get<SubscribeResultBean>(ApiUrls.subscribeUrl).params("type", type).execute(callback)
    }
}
