package dh

import app.config4.ApiHosts
import callback.RequestCallback
import com.google.gson.Gson
import http.HttpClient
import net.sydalor.CallbackResult
import oms.mmc.fortunetelling.independent.elrevan.bean.Data
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanVipUserTimeBean
import user.UserSession

/** The VIP server's free archive unlocks of the signed-in user. */
object ElreVanVipRepository {
    private val unlockUrl = ApiHosts.fslpApiUrl + "/vip/unlock/surplus"

    /** The user's unlocks (left, used and on which records); null when the server can't say. */
    fun requestVipFreeUnlockData(callback: (Data?) -> Unit) {
        HttpClient.get<String>(unlockUrl)
            .params("user_id", UserSession.getInstance().userId ?: "")
            .execute(object : RequestCallback() {
                override fun onSuccess(response: CallbackResult<String>) {
                    val bean = runCatching { Gson().fromJson(response.body, ElreVanVipUserTimeBean::class.java) }.getOrNull()
                    callback(bean?.data)
                }

                override fun onError(response: CallbackResult<String>) {
                    callback(null)
                }
            })
    }
}
