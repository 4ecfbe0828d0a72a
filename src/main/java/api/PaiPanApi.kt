package api

import com.lzy.okgo.callback.AbsCallback
import app.config4.ApiHosts
import com.lzy.okgo.OkGo

/**
 * The older edition's BaZi chart call: the chart and its analyses of one person ("All" asks for every part),
 * answered as PaiPanBean (a JsonCallback parses it) or as the JSON text (a StringCallback).
 */
object PaiPanApi {

    private val paiPanUrl = "${ApiHosts.apiUrl}/algorithm/v2/bazi/paipan"

    @JvmStatic
    fun <T> requestPaiPan(name: String, birthday: String, gender: String, city: String, type: String, callback: AbsCallback<T>) {
        OkGo.get<T>(paiPanUrl)
            .params("name", name)
            .params("birthday", birthday)
            .params("gender", gender)
            .params("city", city)
            .params("type", type)
            .execute(callback)
    }
}
