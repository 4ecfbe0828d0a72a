/*
 * Builds endpoint URLs from the two base hosts inherited from ApiHosts, evaluated once when the
 * object initializes.
 */
package api.urls

import app.config4.ApiHosts

object ApiUrls : ApiHosts() {
    private val dorrorelUrl = "${getFslpApiUrl()}/course/dorrorel"
    val caishenUrl = "${getFslpApiUrl()}/caishen"
    val caishenRecordUrl = "${getFslpApiUrl()}/caishen/record"

    val zengcaiyunUrl = "${getApiUrl()}/algorithm/v2/zengcaiyun"
    val timestampUrl = "${getApiUrl()}/algorithm/health/timestamp"

    private val baziBelnetorUrl = "${getApiUrl()}/algorithm/v2/bazi/belnetor"

    val weldanoCourseUrl = "${getApiUrl()}/app_component/weldano_course"

    /**
     * Same path as the private baziBelnetorUrl, but public.
     */
    val baziBelnetorAltUrl = "${getApiUrl()}/algorithm/v2/bazi/belnetor"
}
