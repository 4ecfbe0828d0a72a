/*
 * Posts the device id, and the user id when logged in, to the sync-account URL, retries on
 * failure, and then calls back once. report starts upload on the shared instance, and each attempt
 * increments retryCount. The error path and the unsuccessful-success path call upload again
 * through the companion's retry until the count reaches 3. The callback given to report runs
 * exactly once, after a successful response or after the last failed attempt.
 */
package app.api2

import app.api.ApiUrls
import app.config4.ApiHosts
import http.HttpClient
import callback.JsonCallback
import app.pay.api.RequestParams
import user.UserSession
import app.util.AppContextHolder
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import com.wz.platform.home.bean.AsyncResultBean
import net.sydalor.CallbackResult
import oms.mmc.util.UniqueIdUtil

class RetryUploader private constructor() {

    /**
     * This field is only ever incremented, so it counts attempts across all report calls on the
     * shared instance.
     */
    private var retryCount = 0

    fun report(callback: (() -> Unit)?) {
        upload {
            invokeCallback(callback)
        }
    }

    private fun upload(callback: () -> Unit) {
        val url = ApiUrls.getSyncAccountUrl()
        val headers = ApiHosts.buildHeaders(ApiHosts.overseaPlatformUrl, HttpMethod.POST.toString(), url)
        val params = HttpParams()
        params.put("device_sn", UniqueIdUtil.getUniqueId(AppContextHolder.getInstance().context))
        if (UserSession.getInstance().isLogin()) {
            params.put("user_id", UserSession.getInstance().userId)
        }
        // The count is incremented before sending, so the checks below see 1, 2 and 3: one first
        // try and two retries, after which the callback runs with no fourth attempt.
        retryCount++
        HttpClient.post(url)
            .headers(headers)
            .params(RequestParams.addCommonParams(params, true))
            .execute(object : JsonCallback<AsyncResultBean>() {
                override fun onError(response: CallbackResult<AsyncResultBean>) {
                    super.onError(response)
                    if (getRetryCount(this@RetryUploader) < 3) {
                        retry(this@RetryUploader, callback)
                    } else {
                        callback()
                    }
                }

                override fun onSuccess(response: CallbackResult<AsyncResultBean>?) {
                    // A success counts only with isSuccessful and a non-null body; any other
                    // result is retried like an error.
                    if (response != null && response.isSuccessful && response.body != null) {
                        callback()
                    } else if (getRetryCount(this@RetryUploader) < 3) {
                        retry(this@RetryUploader, callback)
                    } else {
                        callback()
                    }
                }
            })
    }

    companion object {

        private val instance = lazy { RetryUploader() }

        fun getInstance(): RetryUploader = instance.value

        private fun getRetryCount(uploader: RetryUploader): Int {
            return uploader.retryCount
        }

        private fun retry(uploader: RetryUploader, callback: () -> Unit) {
            uploader.upload(callback)
        }

        private fun invokeCallback(callback: (() -> Unit)?) {
            callback?.invoke()
        }
    }
}
