/*
 * Wraps the coin and community HTTP calls in one stateless object: balance lookup, order
 * consumption, rewards, order and coin-detail lists, teacher certification and application, and
 * withdrawal and record lists. Each request builds HttpParams and derives its headers from the
 * same url, host and method string. It turns caching off and routes cached or failed responses
 * into its onSuccess, which maps the body to a plain Kotlin callback value such as null or false.
 * Rewards first run a balance check through ensureYuanBaoEnough and requestYuanBaoIsEnough, and
 * only then post. payWithYuanBao feeds order creation into consumeOrder. Balance and certification
 * results are also written to CommunityPrefs.
 */
package com.velviria.bountycommunity.yuanbao

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import api.BountyUrls
import callback.JsonCallback
import com.google.gson.Gson
import com.talvavan.pay.model.PayChannelModel
import com.talvavan.pay.model.PayOrderModel
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.ApplyData
import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.TeacherApplyCertifiedBean
import com.velviria.bountycommunity.bean.TeacherCertifiedBean
import com.velviria.bountycommunity.utils.CommunityPrefs
import com.velviria.bountycommunity.yuanbao.bean.ColdCoinDetailBean
import com.velviria.bountycommunity.yuanbao.bean.CoinDetail
import com.velviria.bountycommunity.yuanbao.bean.MyOfferARewardQuestionListBean
import com.velviria.bountycommunity.yuanbao.bean.OrderInfo
import com.velviria.bountycommunity.yuanbao.bean.RecordListBean
import com.velviria.bountycommunity.yuanbao.bean.WithdrawalRecordBean
import com.velviria.bountycommunity.yuanbao.bean.YuanBaoBalanceBean
import com.velviria.bountycommunity.yuanbao.bean.YuanBaoConsumeBean
import com.velviria.bountycommunity.yuanbao.bean.YuanBaoOrderBean
import com.velviria.bountycommunity.yuanbao.bean.YuanBaoRewardBean
import com.velviria.bountycommunity.yuanbao.dialog.YuanBaoNotEnoughDialog
import com.velviria.bountycommunity.yuanbao.pay.YuanBaoPayManager
import app.pay.PayResultHandler
import app.pay.ToastHelper
import config.ApiClient
import http.HttpClient
import listener.PayResultListener
import logger.ErrorLogger
import oms.mmc.util.FileUtils
import oms.mmc.util.JsonUtils
import org.json.JSONObject
import app.pay.api.PayApi
import app.pay.api.RequestParams
import app.resource.SpanUtils
import net.sydalor.CallbackResult
import user.UserSession

/**
 * Holds no fields of its own. Its only persisted side effects are the CommunityPrefs writes in
 * requestYuanBaoIsEnough and getTeacherCertified.
 */
object YuanBaoRepository {

    /** The repository itself, for callers that name it so. */
    val instance: YuanBaoRepository
        get() = this
    
    /**
     * 获取元宝余额
     */
    fun getYuanBaoBalance(callback: (usable: String?, income: String?) -> Unit) {
        // user_id is added only when the session holds a non-empty id, so a logged-out user
        // queries without one. The params then go through RequestParams.build(params, true) before
        // sending.
        val params = HttpParams().apply {
            // 用户ID不为空时添加
            if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
                put("user_id", UserSession.getInstance().getUserId())
            }
        }
        // The same url, host and method string are handed to BountyUrls.createHeaders, so the
        // headers are built from the endpoint and verb of the request that follows. Every request
        // in this object repeats this trio; the balance call uses the user host with GET.
        val url = BountyUrls.getYuanBaoBalanceUrl()
        val host = BountyUrls.getUserHost()
        val method = HttpMethod.GET.toString()
        HttpClient.get(url)
            .params(RequestParams.build(params, true))
            .headers(BountyUrls.createHeaders(host, method, url))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : JsonCallback<YuanBaoBalanceBean>() {
                // When a cached result arrives with no body, the request URL is reported to
                // ErrorLogger and the call is routed to onSuccess(null). The caller still gets its
                // failure value instead of no callback at all. Most requests below repeat this
                // override.
                override fun onCacheSuccess(response: CallbackResult<YuanBaoBalanceBean>?) {
                    super.onCacheSuccess(response)
                    if (response?.body == null) {
                        val url = response?.call?.request()?.url
                        ErrorLogger.getInstance().report(url.toString())
                        onSuccess(null)
                    } else {
                        onSuccess(response)
                    }
                }

                // Errors are funneled into onSuccess(null), so the single mapping in onSuccess
                // decides what the caller sees; here that is (null, null).
                override fun onError(response: CallbackResult<YuanBaoBalanceBean>?) {
                    super.onError(response)
                    onSuccess(null)
                }

                // onSuccess is the only place that invokes callback. A body with code 200,
                // usable_coin "35" and income_coin "2" gives callback("35", "2"). A null body or
                // any other code, such as 401, gives (null, null). Both values stay strings as
                // received; requestYuanBaoIsEnough parses the first one.
                override fun onSuccess(response: CallbackResult<YuanBaoBalanceBean>?) {
                    val bean = response?.body
                    if (bean?.code == 200) {
                        val data = bean.data
                        callback(data.usable_coin, data.income_coin)
                    } else {
                        callback(null, null)
                    }
                }
            })
    }
    
    /**
     * 消费订单
     */
    fun consumeOrder(order_id: String, callback: (YuanBaoConsumeBean?) -> Unit) {
        // Consuming an order goes to the pay host with POST. Unlike the balance call, the params
        // are sent as built, without RequestParams.build. They carry the product id as channel_id,
        // plus the access token and the secret key.
        val url = BountyUrls.getConsumeOrderUrl()
        val host = BountyUrls.getPayHost()
        val method = HttpMethod.POST.toString()
        val params = HttpParams().apply {
            put("channel_id", CommunityLibManager.getInstance().productId)
            put("order_id", order_id)
            put("access_token", UserSession.getInstance().getAccessToken())
            put("key", CommunityLibManager.getInstance().secretKey)
        }
        HttpClient.post(url)
            .params(params)
            .headers(BountyUrls.createHeaders(host, method, url))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : JsonCallback<YuanBaoConsumeBean>() {
                override fun onCacheSuccess(response: CallbackResult<YuanBaoConsumeBean>?) {
                    super.onCacheSuccess(response)
                    if (response?.body == null) {
                        val url = response?.call?.request()?.url
                        ErrorLogger.getInstance().report(url.toString())
                        onSuccess(null)
                    } else {
                        onSuccess(response)
                    }
                }

                // Network or parse errors become onSuccess(null), so the callback receives null.
                override fun onError(response: CallbackResult<YuanBaoConsumeBean>?) {
                    super.onError(response)
                    onSuccess(null)
                }
                
                // The raw body is passed through without checking its code, so a non-null bean may
                // still carry a failure code that callers must inspect themselves.
                override fun onSuccess(response: CallbackResult<YuanBaoConsumeBean>?) {
                    callback(response?.body)
                }
            })
    }
    
    // ==================== 打赏用户 ====================
    
    fun requestRewardMaster(
        activity: FragmentActivity,
        masterUserId: String,
        coin: Int,
        callBack: (Boolean) -> Unit
    ) {
        // The reward is posted only after the balance check reports enough. Every failure path
        // reaches callBack(false): a low balance, a failed balance lookup or a failed post. The
        // caller therefore cannot tell them apart.
        ensureYuanBaoEnough(activity, coin) { success ->
            if (success) {
                postRewardUser(masterUserId, coin, callBack)
            } else {
                callBack(false)
            }
        }
    }
    
    // ==================== 打赏评论 ====================
    
    fun requestRewardYuanBao(
        activity: FragmentActivity,
        commentId: String,
        coin: Int,
        callBack: (Boolean) -> Unit
    ) {
        // Same balance gate as requestRewardMaster, but the post targets a comment id instead of a
        // user.
        ensureYuanBaoEnough(activity, coin) { success ->
            if (success) {
                postRewardComment(commentId, coin, callBack)
            } else {
                callBack(false)
            }
        }
    }
    
    /**
     * 使用元宝支付
     * @param productType 产品类型
     * @param channelType 渠道类型
     * @param payPointId 支付点ID
     * @param price amount
     */
    fun payWithYuanBao(activity: FragmentActivity, productType: Int, channelType: Int, payPointId: String, price: Float, callback: (YuanBaoConsumeBean?) -> Unit) {
        // Payment runs in two steps. createPayParams builds the order request and createPayOrder
        // creates the order. handlePayOrder then consumes the returned order id through
        // consumeOrder, whose result reaches callback.
        val params = YuanBaoPayManager.createPayParams(activity, productType, channelType, payPointId, price)
        PayApi.createPayOrder(activity, this.toString(), params) {
            handlePayOrder(activity, callback, it)
        }
    }
    
    /**
     * 过滤支付渠道列表
     */
    @JvmStatic
    fun filterPayChannels(
        context: Context?,
        list: MutableList<PayChannelModel>,
        price: Float
    ) {
        // Defaults apply when the config string is empty or fails to parse: the WeChat limit is on
        // with a threshold of 3000. Once valid JSON is present, a missing isOpen reads as false
        // and a missing price as 0, because optBoolean and optInt default that way.
        val isWeChatInstalled = PayResultHandler.isWechatInstalled(context)
        val moneyConfigStr = ApiClient.getInstance().getValue(context , "mmc_pay_weixin_setting" , "")
        var weixinPrice = 3000
        var weixinOpen = true
        if (!TextUtils.isEmpty(moneyConfigStr)) {
            // The JSONObject constructor throws before either field is assigned, so malformed JSON
            // leaves both defaults in place. The exception is printed and filtering continues.
            try {
                val jsonObject = JSONObject(moneyConfigStr)
                weixinOpen = jsonObject.optBoolean("isOpen")
                weixinPrice = jsonObject.optInt("price")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        // Removal goes through the iterator, so the list can be trimmed during traversal without a
        // concurrent-modification error. Example: WeChat is installed, isOpen is true and the
        // threshold is 3000. A price of 5000 removes both wechat_app and wechat_h5, while a price
        // of 2000 keeps them. A channel whose mark is neither of the two is never removed.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val payChannel = iterator.next()
            if ("wechat_app" == payChannel.mark && !isWeChatInstalled) {
                iterator.remove()
            } else if ("wechat_h5" == payChannel.mark && !isWeChatInstalled) {
                iterator.remove()
            } else if (weixinOpen && price > weixinPrice && "wechat_app" == payChannel.mark) {
                iterator.remove()
            } else if (weixinOpen && price > weixinPrice && "wechat_h5" == payChannel.mark) {
                iterator.remove()
            }
        }
    }
    
    private fun handlePayOrder(activity: FragmentActivity, callback: (YuanBaoConsumeBean?) -> Unit, it: PayOrderModel?) {
        // A null order model means creating the order failed. The toast and callback(null) end the
        // flow without calling consumeOrder.
        if (it == null) {
            ToastHelper.showToastRes(activity, R.string.pay_net_error)
            callback.invoke(null)
        } else {
            val orderId = it.getOrderId()
            consumeOrder(orderId, callback)
        }
    }

    /**
     * 查询元宝余额并判断是否足够，不足时弹出提示框
     */
    fun requestYuanBaoIsEnough(
        activity: FragmentActivity, 
        yuanBao: Double, 
        callback: PayResultListener
    ) {
        // b is the usable balance string; the income value is ignored. The parsed balance is
        // written to CommunityPrefs before the comparison, so the stored value updates on both
        // outcomes.
        YuanBaoRepository.getYuanBaoBalance { b, _ ->
            if (b != null) {
                // Unparsable text becomes 0.0, so "abc" fails any positive request. "12.5" against
                // a yuanBao of 10.0 passes, and an equal balance also counts as enough.
                val yuanBalance: Double = (b.toDoubleOrNull() ?: 0.0)
                CommunityPrefs.setYuanbaoBalance(yuanBalance)
                if (yuanBao <= yuanBalance) {
                    callback.onYuanBaoEnough(yuanBalance)
                } else {
                    // The listener is told first and the dialog is shown afterwards. The same
                    // listener is handed to YuanBaoNotEnoughDialog, so later listener calls may
                    // come from that dialog.
                    callback.onYuanBaoNotEnough(yuanBalance)
                    YuanBaoNotEnoughDialog(activity, callback).show()
                }
            } else {
                // Only a null balance reaches this branch: an error, an empty body or a non-200
                // code in getYuanBaoBalance.
                callback.onGetYuanBaoFailed()
            }
        }
    }
    
    /**
     * Adapts PayResultListener into a single Boolean callback. Only onYuanBaoEnough and an
     * onBalanceUpdated at or above coin give true. Every other event shows a toast and gives
     * false.
     */
    private fun ensureYuanBaoEnough(
        activity: FragmentActivity,
        coin: Int,
        callback: (Boolean) -> Unit
    ) {
        requestYuanBaoIsEnough(activity, coin.toDouble(), object : PayResultListener {
            override fun onPayCancel() {
                ToastHelper.showToastText(
                    activity,
                    SpanUtils.getStringRes(R.string.community_pay_cancel)
                )
                callback(false)
            }

            override fun onPayFailed() {
                ToastHelper.showToastText(
                    activity,
                    SpanUtils.getStringRes(R.string.community_pay_failed)
                )
                callback(false)
            }

            // Coming from requestYuanBaoIsEnough, this toast and callback(false) run just before
            // the not-enough dialog is shown.
            override fun onYuanBaoNotEnough(balance: Double) {
                ToastHelper.showToastText(
                    activity,
                    SpanUtils.getFormattedString(R.string.community_yuanbao_not_enough_less, balance)
                )
                callback(false)
            }

            override fun onYuanBaoEnough(balance: Double) {
                callback(true)
            }

            override fun onGetYuanBaoFailed() {
                ToastHelper.showToastText(
                    activity,
                    SpanUtils.getStringRes(R.string.community_get_yuanbao_count_failed)
                )
                callback(false)
            }

            override fun onBalanceUpdated(balance: Double) {
                // Compares the updated balance with coin. For coin 20, a balance of 20.0 passes,
                // while 19.5 shows the shortage toast with 19.5 and gives false.
                if (balance >= coin) {
                    callback(true)
                } else {
                    ToastHelper.showToastText(
                        activity,
                        SpanUtils.getFormattedString(R.string.community_yuanbao_not_enough_less, balance)
                    )
                    callback(false)
                }
            }
        })
    }
    
    /**
     * activity may be null and is used only for the device id. Unlike the balance call, user_id is
     * added unconditionally and the params are sent without RequestParams.build. module_id is sent
     * as the literal string shown.
     */
    fun getOrderList(
        activity: FragmentActivity?,
        page: Int,
        perPage: Int,
        callback: (List<OrderInfo>?) -> Unit
    ) {
        val url = BountyUrls.getOrderListUrl()
        val host = BountyUrls.getPayHost()
        val method = HttpMethod.GET.toString()
        val params = HttpParams().apply {
            put("user_id", UserSession.getInstance().getUserId())
            put("device_sn", FileUtils.getDeviceId(activity))
            put("page", page)
            put("per_page", perPage)
            put("app_id", CommunityLibManager.getInstance().appId)
            put("module_id", "[63]")
        }
        HttpClient.get(url)
            .params(params)
            .headers(BountyUrls.createHeaders(host, method, url))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : JsonCallback<YuanBaoOrderBean>() {
                override fun onCacheSuccess(response: CallbackResult<YuanBaoOrderBean>?) {
                    super.onCacheSuccess(response)
                    if (response?.body == null) {
                        val url = response?.call?.request()?.url
                        ErrorLogger.getInstance().report(url.toString())
                        onSuccess(null)
                    } else {
                        onSuccess(response)
                    }
                }

                override fun onError(response: CallbackResult<YuanBaoOrderBean>?) {
                    super.onError(response)
                    onSuccess(null)
                }

                // Only the list inside data is passed on when the code is 200; any other outcome
                // gives null. Paging is left to the caller through page and perPage.
                override fun onSuccess(response: CallbackResult<YuanBaoOrderBean>?) {
                    val bean = response?.body
                    if (bean?.code == 200) {
                        callback(bean.data.list)
                    } else {
                        callback(null)
                    }
                }
            })
    }
    
    /**
     * Posts to the community host through RequestParams.build. Only code 200 counts as success, so
     * any other code, or the null body forwarded after an error, gives false.
     */
    private fun postRewardUser(userId: String, coin: Int, callback: (Boolean) -> Unit) {
        val params = HttpParams().apply {
            put("reward_user_id", userId)
            put("coin", coin)
        }
        val url = BountyUrls.getRewardUserUrl()
        val host = BountyUrls.getCommunityHost()
        val method = HttpMethod.POST.toString()
        HttpClient.post(url)
            .params(RequestParams.build(params, true))
            .headers(BountyUrls.createHeaders(host, method, url))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : JsonCallback<YuanBaoRewardBean>() {
                override fun onCacheSuccess(response: CallbackResult<YuanBaoRewardBean>?) {
                    super.onCacheSuccess(response)
                    if (response?.body == null) {
                        val url = response?.call?.request()?.url
                        ErrorLogger.getInstance().report(url.toString())
                        onSuccess(null)
                    } else {
                        onSuccess(response)
                    }
                }

                override fun onError(response: CallbackResult<YuanBaoRewardBean>?) {
                    super.onError(response)
                    onSuccess(null)
                }

                override fun onSuccess(response: CallbackResult<YuanBaoRewardBean>?) {
                    if (response?.body?.code == 200) {
                        callback(true)
                    } else {
                        callback(false)
                    }
                }
            })
    }
    
    /**
     * Same flow as postRewardUser; only the comment_id param and the reward-comment URL differ.
     */
    private fun postRewardComment(commentId: String, coin: Int, callback: (Boolean) -> Unit) {
        val params = HttpParams().apply {
            put("comment_id", commentId)
            put("coin", coin)
        }
        val url = BountyUrls.getRewardCommentUrl()
        val host = BountyUrls.getCommunityHost()
        val method = HttpMethod.POST.toString()
        HttpClient.post(url)
            .params(RequestParams.build(params, true))
            .headers(BountyUrls.createHeaders(host, method, url))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : JsonCallback<YuanBaoRewardBean>() {
                override fun onCacheSuccess(response: CallbackResult<YuanBaoRewardBean>?) {
                    super.onCacheSuccess(response)
                    if (response?.body == null) {
                        val url = response?.call?.request()?.url
                        ErrorLogger.getInstance().report(url.toString())
                        onSuccess(null)
                    } else {
                        onSuccess(response)
                    }
                }

                override fun onError(response: CallbackResult<YuanBaoRewardBean>?) {
                    super.onError(response)
                    onSuccess(null)
                }

                override fun onSuccess(response: CallbackResult<YuanBaoRewardBean>?) {
                    if (response?.body?.code == 200) {
                        callback(true)
                    } else {
                        callback(false)
                    }
                }
            })
    }

    /**
     * 获取交易明细
     */
    fun getCoinDetails(
        type: Int,
        page: Int,
        pageSize: Int,
        callback: (List<CoinDetail>?) -> Unit
    ) {
        // The login flag picks both the endpoint and the host. It is read again for the page-size
        // key, so url, host and key all follow the branch the flag selects.
        val url = if (CommunityLibManager.getInstance().isLoggedIn) BountyUrls.getLoggedInCoinDetailUrl() else BountyUrls.getCoinDetailUrl()
        val host = if (CommunityLibManager.getInstance().isLoggedIn) BountyUrls.getUserHost() else BountyUrls.getCommunityHost()
        val method = HttpMethod.GET.toString()
        val params = HttpParams().apply {
            put("coin_type", type)
            put("page", page)
            // The logged-out endpoint takes "pageSize" in camel case, unlike the "page_size" sent
            // to the user host.
            if (CommunityLibManager.getInstance().isLoggedIn) {
                put("page_size", pageSize)
            } else {
                put("pageSize", pageSize)
            }
        }

        HttpClient.get(url)
            .params(params)
            .headers(BountyUrls.createHeaders(host, method, url))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : JsonCallback<ColdCoinDetailBean>() {
                override fun onCacheSuccess(response: CallbackResult<ColdCoinDetailBean>?) {
                    super.onCacheSuccess(response)
                    if (response?.body == null) {
                        val url = response?.call?.request()?.url
                        ErrorLogger.getInstance().report(url.toString())
                        onSuccess(null)
                    } else {
                        onSuccess(response)
                    }
                }

                override fun onError(response: CallbackResult<ColdCoinDetailBean>?) {
                    super.onError(response)
                    onSuccess(null)
                }

                // Passes the list inside data on code 200 and null otherwise. The type argument is
                // sent unchanged as coin_type.
                override fun onSuccess(response: CallbackResult<ColdCoinDetailBean>?) {
                    val bean = response?.body
                    if (bean?.code == 200) {
                        callback(bean.data.list)
                    } else {
                        callback(null)
                    }
                }
            })
    }
    
    /**
     * 获取老师认证信息
     */
    fun getTeacherCertified(callback: (TeacherCertifiedBean?, String?) -> Unit) {
        // Unlike the other requests, no params are sent here and onCacheSuccess is not overridden.
        val url = BountyUrls.getTeacherCertifiedUrl()
        val host = BountyUrls.getCommunityHost()
        val method = HttpMethod.GET.toString()
        HttpClient.get(url)
            .headers(BountyUrls.createHeaders(host, method, url))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : JsonCallback<TeacherCertifiedBean>() {
                override fun onError(response: CallbackResult<TeacherCertifiedBean>?) {
                    super.onError(response)
                    // HTTP 400 is the only error given a message, the login prompt. Any other
                    // error reports (null, null).
                    if (response?.code == 400) {
                        callback(null, "请先登录")
                    }else{
                        callback(null, null)
                    }
                }
                
                override fun onSuccess(response: CallbackResult<TeacherCertifiedBean>?) {
                    if (response?.body?.code == 200) {
                        val data = response?.body
                        if (data != null) {
                            // On code 200 both flags are saved to CommunityPrefs before the
                            // callback runs. The whole bean is stored as JSON only when
                            // isCommitCertified is true. A serialization failure is swallowed, so
                            // callback(data, null) still runs.
                            CommunityPrefs.setCommitCertified(data.isCommitCertified)
                            CommunityPrefs.setGotCertified(data.isGotCertified)
                            try {
                                if(data.isCommitCertified){
                                    CommunityPrefs.setCommitCheckInfo(Gson().toJson(data))
                                }
                            }catch (e: Exception){
                            }
                            callback(data, null)
                        } else {
                            callback(null, null)
                        }
                    } else {
                        callback(null, null)
                    }
                }
            })
    }
    
    /**
     * 提交老师申请
     */
    fun applyTeacher(
        name: String,
        mobileWechat: String,
        job: String,
        jobExpertise: String,
        jobExperience: String,
        callback: (ApplyData?) -> Unit,
        errorCallBack: (String?) -> Unit
    ) {
        // The five fields are posted as given to the community host through RequestParams.build.
        val params = HttpParams().apply {
            put("name", name)
            put("mobile_wechat", mobileWechat)
            put("job", job)
            put("job_expertise", jobExpertise)
            put("job_experience", jobExperience)
        }

        val url = BountyUrls.getApplyTeacherUrl()
        val host = BountyUrls.getCommunityHost()
        val method = HttpMethod.POST.toString()
        HttpClient.post(url)
            .params(RequestParams.build(params, true))
            .headers(BountyUrls.createHeaders(host, method, url))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : JsonCallback<TeacherApplyCertifiedBean>() {
                override fun onCacheSuccess(response: CallbackResult<TeacherApplyCertifiedBean>?) {
                    super.onCacheSuccess(response)
                    if (response?.body == null) {
                        val url = response?.call?.request()?.url
                        ErrorLogger.getInstance().report(url.toString())
                        onSuccess(null)
                    } else {
                        onSuccess(response)
                    }
                }

                override fun onError(response: CallbackResult<TeacherApplyCertifiedBean>?) {
                    super.onError(response)
                    // The error path reads the raw response body and extracts "msg". If the body
                    // is missing or not JSON, resultData is null and errorCallBack receives null.
                    // A non-200 success body goes to callback(null) instead, so failures can
                    // arrive through either callback.
                    val resultData  = JsonUtils.parseJsonObject(response?.response?.body?.string())
                    val msg = resultData?.optString("msg")
                    errorCallBack(msg)
                }
                
                override fun onSuccess(response: CallbackResult<TeacherApplyCertifiedBean>?) {
                    val bean = response?.body
                    if (bean?.code == 200) {
                        callback(bean.data)
                    } else {
                        callback(null)
                    }
                }
            })
    }
    
    fun getWithdrawalRecords(
        page: Int,
        callback: (WithdrawalRecordBean?) -> Unit
    ) {
        // Same login-driven choice of endpoint and host as getCoinDetails. The page size is fixed
        // at 10, with the key spelling following the branch.
        val url = if(CommunityLibManager.getInstance().isLoggedIn){
            BountyUrls.getLoggedInWithdrawalRecordUrl()
        }else{
            BountyUrls.getWithdrawalRecordUrl()
        }
        val host = if(CommunityLibManager.getInstance().isLoggedIn){
            BountyUrls.getUserHost()
        }else{
            BountyUrls.getCommunityHost()
        }
        val method = HttpMethod.GET.toString()
        val params = HttpParams().apply {
            put("page", page)
            if(CommunityLibManager.getInstance().isLoggedIn){
                put("page_size", 10)
            }else{
                put("pageSize", 10)
            }
        }
        HttpClient.get(url)
            .headers(BountyUrls.createHeaders(host, method, url))
            .params(params)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : JsonCallback<CommonRespBean<WithdrawalRecordBean>>() {
                override fun onCacheSuccess(response: CallbackResult<CommonRespBean<WithdrawalRecordBean>>?) {
                    super.onCacheSuccess(response)
                    if (response?.body == null) {
                        val url = response?.call?.request()?.url
                        ErrorLogger.getInstance().report(url.toString())
                        onSuccess(null)
                    } else {
                        onSuccess(response)
                    }
                }

                override fun onError(response: CallbackResult<CommonRespBean<WithdrawalRecordBean>>?) {
                    super.onError(response)
                    onSuccess(null)
                }
                
                override fun onSuccess(response: CallbackResult<CommonRespBean<WithdrawalRecordBean>>?) {
                    val bean = response?.body
                    // The CommonRespBean code is compared with the string "200", unlike the
                    // integer comparisons elsewhere. Any other value, or a null body, gives null.
                    if (bean?.code == "200") {
                        callback(bean.data)
                    } else {
                        callback(null)
                    }
                }
            })
    }
    
    fun getRecordList(
        listType: String,
        page: Int,
        pageSize: Int,
        callback: (RecordListBean?) -> Unit
    ) {
        // listType picks one of three user-host endpoints. Any other value leaves url as an empty
        // string, and the request and headers are still built from it.
        val url = when(listType){
            "question" -> {
               BountyUrls.getQuestionRecordUrl()
            }
            "reply" -> {
               BountyUrls.getReplyRecordUrl()
            }
            "collection" -> {
               BountyUrls.getCollectionRecordUrl()
            }
            else -> ""
        }

        val host = BountyUrls.getUserHost()
        val method = HttpMethod.GET.toString()
        val params = HttpParams().apply {
            put("page", page)
            put("page_size", pageSize)
        }
        HttpClient.get(url)
            .headers(BountyUrls.createHeaders(host, method, url))
            .params(params)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : JsonCallback<MyOfferARewardQuestionListBean>() {
                override fun onCacheSuccess(response: CallbackResult<MyOfferARewardQuestionListBean>?) {
                    super.onCacheSuccess(response)
                    if (response?.body == null) {
                        val url = response?.call?.request()?.url
                        ErrorLogger.getInstance().report(url.toString())
                        onSuccess(null)
                    } else {
                        onSuccess(response)
                    }
                }

                override fun onError(response: CallbackResult<MyOfferARewardQuestionListBean>?) {
                    super.onError(response)
                    onSuccess(null)
                }

                // The whole data object is passed on when the code is 200, not just a list;
                // otherwise the callback gets null.
                override fun onSuccess(response: CallbackResult<MyOfferARewardQuestionListBean>?) {
                    val dataBean = response?.body
                    if (dataBean?.code == 200) {
                        callback(dataBean.data)
                    } else {
                        callback(null)
                    }
                }
            })
    }
}
