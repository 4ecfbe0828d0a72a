/*
 * Collects the endpoint addresses the app calls. Each one is a fixed path appended either to a
 * host base inherited from ApiHosts (fslpApiUrl, apiUrl, hdUrl, overseaPlatformUrl) or to the
 * private jieyiApiUrl constant. Because they are properties of an object, every address is
 * concatenated once, when ApiUrls is first initialized. Entries marked @JvmField are read from
 * Java as static fields, and the rest go through generated getters.
 */
package api

import app.config4.ApiHosts

object ApiUrls : ApiHosts() {

    @JvmField
    val smartTipsUrl = fslpApiUrl + "/dorrorel/smart/tips"//智能提示

    @JvmField
    val smartDiskUrl = fslpApiUrl + "/dorrorel/smart/disk"//智能分析->罗盘

    val picUrl = fslpApiUrl + "/dorrorel/pic"
    val picV2Url = fslpApiUrl + "/dorrorel/pic/v2"

    //罗盘背景图
    @JvmField
    val bgUrl = fslpApiUrl + "/dorrorel/bg"

    //罗盘清除描述
    val clearDescUrl = fslpApiUrl + "/dorrorel/clear/desc"

    //订阅
    val subscribeUrl = fslpApiUrl + "/subsribe"

    //住宅分析
    @JvmField
    val zhuzhaiUrl = apiUrl + "/algorithm/v2/bazi/zhuzhai"
    //宅主指数
    @JvmField
    val zhaizhuIndexUrl = hdUrl + "/fengshuiluopan/zhaizhuindex"

    //星卦
    @JvmField
    val xingguaUrl = fslpApiUrl + "/xinggua"
    //黄历
    val belnetorUrl = apiUrl + "/algorithm/v2/bazi/belnetor"


    ///////////////   户型

    //提交添加户型数据
    @JvmField
    val houseTypeAddUrl = fslpApiUrl + "/housetype/records/add"

    //户型列表
    @JvmField
    val houseTypeListUrl = fslpApiUrl + "/housetype/records/list"

    //修改户型
    @JvmField
    val houseTypeEditUrl = fslpApiUrl + "/housetype/records/edit"

    //删除户型数据
    @JvmField
    val houseTypeDelUrl = fslpApiUrl + "/housetype/records/del"

    //户型绑定
    @JvmField
    val houseTypeBindUrl = fslpApiUrl + "/housetype/records/bind"

    //罗盘课程
    @JvmField
    val courseDorrorelUrl = fslpApiUrl + "/course/dorrorel"

    //户型分析
    val analyzeHouseUrl = "${fslpApiUrl}/v2/analyze/house"

    val drasavanUrl = fslpApiUrl + "/drasavan"

    //联系人摘要上传
    @JvmField
    val contactsUploadUrl = fslpApiUrl + "/contacts/upload"

    //应用市场评论
    private val caishenCommentsUrl =fslpApiUrl + "/caishen/appstore/comments"

    /**
     * Coupon sending uses the overseas platform host rather than the dorrorel API host.
     */
    val sendCouponUrl = overseaPlatformUrl + "/order_app/fxlp/send/coupon"

    /**
     * Order statistics go to the apiUrl host, not to fslpApiUrl like most entries above.
     */
    @JvmField
    val ordersStatUrl = apiUrl + "/order_app/orders/stat"//订单统计

    //解疑专区: 订单列表, 删除订单 (+订单号), 解答结果 (+订单号), 首页
    private const val jieyiApiUrl = "https://jieyi.example"

    @JvmField
    val jieyiOrdersUrl = "$jieyiApiUrl/jieyi/orders"

    /**
     * DeleteOrder and RESULT_URL end with a slash so an order number can be appended directly; for
     * example, appending 123 gives /jieyi/order/delete/123.
     */
    @JvmField
    val DeleteOrder = "$jieyiApiUrl/jieyi/order/delete/"

    @JvmField
    val RESULT_URL = "$jieyiApiUrl/jieyi/result/"

    @JvmField
    val jieyiHomeUrl = "$jieyiApiUrl/jieyi/home"
}
