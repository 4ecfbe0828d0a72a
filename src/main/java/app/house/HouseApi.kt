/*
 * Builds and sends form POST requests for house records through HttpClient, and each one hands its
 * result to the caller's callback instead of returning it. Every request gets its headers from
 * buildHeaders, which reads the current UserSession at call time, so a token change applies from
 * the next request on.
 */
package app.house

import api.ApiUrls
import callback.JsonCallback
import callback.RequestCallback
import com.lzy.okgo.model.HttpHeaders
import com.wz.platform.compass.modules.house.model.HouseRecordDto
import http.HttpClient
import user.UserSession

object HouseApi {

    fun fetchHouse(id: Int, callback: RequestCallback) {
        HttpClient.post(ApiUrls.houseTypeDelUrl)
            .headers(buildHeaders())
            .params("id", id)
            .execute(callback)
    }

    fun loadHouseRecords(page: Int, callback: JsonCallback<HouseRecordDto>) {
        HttpClient.post(ApiUrls.houseTypeListUrl)
            .headers(buildHeaders())
            .params("type", 4)
            .params("page", page)
            .params("per_page", 10)
            .execute(callback)
    }

    @JvmStatic
    fun createHouse(houseName: String, house_content: String, callback: RequestCallback) {
        HttpClient.post(ApiUrls.houseTypeAddUrl)
            .headers(buildHeaders())
            .params("house_name", houseName)
            .params("type", 4)
            .params("house_content", house_content)
            .execute(callback)
    }

    /**
     * Builds a new header set for each request; X-ACCESS-TOKEN is added only while the session
     * reports a login, and X-FLAG is always sent.
     */
    private fun buildHeaders(): HttpHeaders {
        val headers = HttpHeaders()
        val session = UserSession.getInstance()
        if (session.isLoggedIn()) {
            headers.put("X-ACCESS-TOKEN", session.getToken())
        }
        headers.put("X-FLAG", "lj-sdk")
        return headers
    }
}
