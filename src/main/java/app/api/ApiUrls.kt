/*
 * Holds endpoint URLs made by appending fixed paths to the host bases inherited from ApiHosts:
 * apiUrl, hdUrl, overseaPlatformUrl and collectionUrl. Each path is joined once, when the object
 * is first initialised, and each getter returns that stored string. So the base values read at
 * first access of ApiUrls stay in the URLs for the rest of the process. Callers get a complete URL
 * and add nothing except any query or body of their own.
 */
package app.api

import app.config4.ApiHosts

object ApiUrls : ApiHosts() {

    /**
     * Most paths below are built on apiUrl. The rule pages use hdUrl, sync-account uses
     * overseaPlatformUrl and firebase reporting uses collectionUrl. Each URL follows only its own
     * base host.
     */
    private val algorithmHdxPath = apiUrl + "/algorithm/v2/hdx"
    fun getAlgorithmHdxUrl() = algorithmHdxPath

    private val messageReadAllPath = apiUrl + "/message/read/all"
    fun getMessageReadAllUrl() = messageReadAllPath

    /**
     * The weldano form inserts "/weldano" after "/message". Keep it in step with the plain
     * read-all path above.
     */
    private val weldanoMessageReadAllPath = apiUrl + "/message/weldano/read/all"
    fun getMessageWeldanoReadAllUrl() = weldanoMessageReadAllPath

    private val messageReadPath = apiUrl + "/message/read"
    fun getMessageReadUrl() = messageReadPath

    private val messageWeldanoReadPath = apiUrl + "/message/weldano/read"
    /**
     * The single-read pair follows the same pattern as read-all: the weldano form adds "/weldano"
     * right after "/message".
     */
    fun getMessageWeldanoReadUrl() = messageWeldanoReadPath

    /**
     * rulesign, rulelottery and rulegoldbean all sit under the same hdUrl gongju path, not under
     * the apiUrl app_component tree.
     */
    private val ruleSignPath = hdUrl + "/fengshuiluopan/gm/gongju/rulesign"
    fun getRuleSignUrl() = ruleSignPath

    /**
     * Both sign endpoints are v2, and the weldano one appends "/weldano" after the version
     * segment.
     */
    private val signPath = apiUrl + "/app_component/sign/v2"
    fun getSignV2Url() = signPath

    private val signWeldanoPath = apiUrl + "/app_component/sign/v2/weldano"
    fun getSignWeldanoUrl() = signWeldanoPath

    /**
     * Built on overseaPlatformUrl, so it moves with that host setting and not with apiUrl.
     */
    private val syncAccountPath = overseaPlatformUrl + "/order_app/sync/account"
    fun getSyncAccountUrl() = syncAccountPath

    private val firebaseReportPath = collectionUrl + "/firebase_report"
    fun getFirebaseReportUrl() = firebaseReportPath

    private val userCurrentRecordInfoPath = apiUrl + "/message/user/current/record/info"
    fun getUserCurrentRecordInfoUrl() = userCurrentRecordInfoPath

    private val bindCurrentRecordPath = apiUrl + "/message/bind/current/record"
    fun getBindCurrentRecordUrl() = bindCurrentRecordPath

    /**
     * The version segment is fixed in the stored string: v3 here, and v2 for sign and the exchange
     * list. Callers cannot choose another version.
     */
    private val orderShopPath = apiUrl + "/order_app/shop/order/v3"
    fun getOrderShopUrl() = orderShopPath

    private val prizePath = apiUrl + "/app_component/weldano/prize"
    fun getPrizeUrl() = prizePath

    private val ruleLotteryPath = hdUrl + "/fengshuiluopan/gm/gongju/rulelottery"
    fun getRuleLotteryUrl() = ruleLotteryPath

    private val transferPath = apiUrl + "/cs-app//transfer/url"
    fun getTransferUrl() = transferPath

    /**
     * The prize, bean, exchange and task endpoints share the app_component/weldano prefix on
     * apiUrl.
     */
    private val prizeListPath = apiUrl + "/app_component/weldano/prize/list"
    fun getPrizeListUrl() = prizeListPath

    private val userBeanPath = apiUrl + "/app_component/weldano/bean/user"
    fun getUserBeanUrl() = userBeanPath

    private val exchangeListPath = apiUrl + "/app_component/weldano/exchange/list/v2"
    fun getExchangeListUrl() = exchangeListPath

    private val beanLogPath = apiUrl + "/app_component/weldano/bean/log"
    fun getBeanLogUrl() = beanLogPath

    // 消息类接口
    private val messageContentPath = apiUrl + "/message/content"
    fun getMessageContentUrl() = messageContentPath

    private val weldanoContentPath = apiUrl + "/message/weldano/content"
    fun getWeldanoContentUrl() = weldanoContentPath

    private val prizeUserCountPath = apiUrl + "/app_component/weldano/prize/user/number/count"
    fun getPrizeUserCountUrl() = prizeUserCountPath

    private val messageStatPath = apiUrl + "/message/stat"
    fun getMessageStatUrl() = messageStatPath

    private val unreadMessagePath = apiUrl + "/message/unread"

    /**
     * The stat pair repeats the plain/weldano split: "/message/stat" versus
     * "/message/weldano/stat".
     */
    private val weldanoStatPath = apiUrl + "/message/weldano/stat"
    fun getWeldanoStatUrl() = weldanoStatPath

    private val completedTaskPath = apiUrl + "/app_component/weldano/bean/completed/task"
    fun getCompletedTaskUrl() = completedTaskPath

    private val exchangePath = apiUrl + "/app_component/weldano/bean/exchange"
    fun getExchangeUrl() = exchangePath

    private val ruleGoldBeanPath = hdUrl + "/fengshuiluopan/gm/gongju/rulegoldbean"
    fun getRuleGoldBeanUrl() = ruleGoldBeanPath

    private val receivePath = apiUrl + "/app_component/weldano/bean/receive"
    fun getReceiveUrl() = receivePath

    private val tasksPath = apiUrl + "/app_component/weldano/bean/tasks"
    fun getTasksUrl() = tasksPath
}
