/*
 * Handles push setup by reading and updating the push record config and reporting the Firebase
 * Cloud Messaging token to the server. The config calls build headers through ApiHosts and tag
 * their requests with record_source "wz_gm". The token upload is asynchronous: FirebaseMessaging
 * is asked for the token, then PushTokenListener posts it without headers and ignores the reply.
 */
package app.api2

import android.os.Build
import app.api.ApiUrls
import app.config4.ApiHosts
import http.HttpClient
import callback.JsonCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.home.bean.PushRecordConfigBean
import net.sydalor.CallbackResult

object PushApi {

    private fun buildHeaders(method: HttpMethod, url: String): HttpHeaders {
        return ApiHosts.buildHeaders(ApiHosts.apiUrl, method.toString(), url)
    }

    fun fetchPushRecordConfig(callback: (PushRecordConfigBean) -> Unit) {
        val url = ApiUrls.getUserCurrentRecordInfoUrl()
        val httpParams = HttpParams()
        httpParams.put("record_source", "wz_gm")
        val headers = buildHeaders(HttpMethod.GET, url)
        HttpClient.get(url)
            .params(httpParams)
            .headers(headers)
            .execute(object : JsonCallback<CommonRespBean<PushRecordConfigBean>>() {
                override fun onSuccess(response: CallbackResult<CommonRespBean<PushRecordConfigBean>>?) {
                    // When the result or its data is null, the lambda is not invoked; no onError
                    // is overridden here, so the lambda is reached only from onSuccess.
                    val bean = response?.body?.data ?: return
                    callback(bean)
                }
            })
    }

    fun uploadFcmToken() {
        // This returns at once; the token arrives later in PushTokenListener.onComplete.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(
                PushTokenListener()
            )
    }

    fun updatePushRecord(
        isPush: Boolean,
        pushHour: Int,
        pushArchiveRecordId: String,
        callback: (Boolean, String?) -> Unit
    ) {
        val url = ApiUrls.getBindCurrentRecordUrl()
        val headers = buildHeaders(HttpMethod.POST, url)
        val httpParams = HttpParams()
        httpParams.put("record_source", "wz_gm")
        httpParams.put("record_id", pushArchiveRecordId)
        // The boolean is sent as 1 for true and 0 for false; push_hour is passed unchanged.
        httpParams.put("is_push", if (isPush) 1 else 0)
        httpParams.put("push_hour", pushHour)
        HttpClient.post(url)
            .params(httpParams)
            .headers(headers)
            .execute(object : JsonCallback<CommonRespBean<String>>() {
                override fun onSuccess(response: CallbackResult<CommonRespBean<String>>?) {
                    // The lambda reports whether the request succeeded, plus the server's msg,
                    // which can be null; the String data is not read.
                    callback(
                        response != null && response.isSuccessful,
                        response?.body?.msg
                    )
                }
            })
    }

    /** 取得 FCM token 后上报到服务端 */
    class PushTokenListener : OnCompleteListener<String> {

        override fun onComplete(task: Task<String>) {
            // A failed token task, or a null or empty token, ends here without any request.
            if (!task.isSuccessful) {
                return
            }
            val token = task.result
            if (token == null || token.isEmpty()) {
                return
            }
            val httpParams = HttpParams()
            httpParams.put("token", token)
            // Build.BRAND, the device's brand string, is sent as device_name.
            httpParams.put("device_name", Build.BRAND)
            HttpClient.post(ApiUrls.getFirebaseReportUrl())
                .params(httpParams)
                .execute(object : JsonCallback<CallbackResult<Any>>() {
                    // The reply is not read, and nothing is done on success.
                    override fun onSuccess(response: CallbackResult<CallbackResult<Any>>?) {
                    }
                })
        }
    }
}
