package caishenrecord

import api.urls.ApiUrls
import app.util.AppContextHolder
import callback.JsonCallback
import com.wz.platform.tools.caishen.bean.CaiShenRecordBean
import com.wz.platform.tools.caishen.bean.CaiShenValueBean
import http.HttpClient
import net.sydalor.CallbackResult
import oms.mmc.util.DeviceIdHelper
import user.UserSession

/**
 * The 迎财神 record of this user (else this device) on the server: today's times and the 财运 score, one more 迎财神,
 * and the day's 财运 tips. Every callback runs on the main thread; a failed call gives null (tips: nothing).
 */
object CaiShenRecordStore {

    private fun owner(): Map<String, String> {
        val session = UserSession.getInstance()
        return if (session.isLoggedIn) mapOf("user_id" to session.getUserId())
        else mapOf("device_sn" to DeviceIdHelper.getDeviceSn(AppContextHolder.getInstance().context))
    }

    fun queryRecord(callback: (CaiShenRecordBean?) -> Unit) {
        HttpClient.get<CaiShenValueBean>(ApiUrls.caishenRecordUrl).params(owner()).execute(RecordCallback(callback))
    }

    fun addRecord(callback: (CaiShenRecordBean?) -> Unit) {
        HttpClient.post<CaiShenValueBean>(ApiUrls.caishenUrl).params(owner()).execute(RecordCallback(callback))
    }

    fun queryCandidates(callback: (MutableList<String>) -> Unit) {
        HttpClient.get<TipsBean>(ApiUrls.zengcaiyunUrl).execute(object : JsonCallback<TipsBean>() {
            override fun onSuccess(response: CallbackResult<TipsBean>?) {
                response?.body?.data?.let { callback(it.toMutableList()) }
            }
        })
    }

    private class RecordCallback(private val callback: (CaiShenRecordBean?) -> Unit) : JsonCallback<CaiShenValueBean>() {
        override fun onSuccess(response: CallbackResult<CaiShenValueBean>?) {
            callback(response?.body?.takeIf { it.status }?.data)
        }

        override fun onError(response: CallbackResult<CaiShenValueBean>?) {
            super.onError(response)
            callback(null)
        }
    }

    /** The 增财运 call's answer: the day's tips. */
    private class TipsBean(val data: List<String>?)
}
