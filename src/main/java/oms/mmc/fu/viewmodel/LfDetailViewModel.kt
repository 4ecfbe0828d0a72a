/*
 * Loads an amulet's detail, runs a purchase for one of its three pay point kinds, and re-fetches
 * the detail once the purchase reports success so the caller gets the refreshed user entry. Each
 * payWith method takes the first pay point of its kind and hands it to commonGoPay. commonGoPay
 * builds PayParams through buildPayParams, which may generate an order id, and starts payment
 * through the configured event handler. The result goes to the GM or CN result handler, chosen by
 * isGmVersion, and either success path posts refreshAmuletDetailInfo after one second. That
 * refresh overwrites amuletUsers on the same detail bean the caller passed in, so the bean is
 * shared, mutable state.
 */
package oms.mmc.fu.viewmodel

import amulet.AmuletApi
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingResult
import com.google.gson.JsonObject
import com.talvavan.pay.bean.GmProductDetails
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import kotlin.random.Random
import user.UserSession
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fu.DaDeManager
import oms.mmc.fu.bean.AmuletDetailDataBean
import oms.mmc.fu.bean.AmuletDetailPayPointItemBean
import oms.mmc.fu.bean.AmuletDetailUserInfoBean
import oms.mmc.fu.utils.GmPayListener
import app.pay.PayOrderCallback
import app.pay.PayResultHandler

class LfDetailViewModel : BaseViewModel() {
    /**
     * The callback runs only when the API returns a non-null detail, so a failed fetch never
     * notifies the caller.
     */
    fun getAmuletDetailInfo(amuletId: String, finishCallback: (AmuletDetailDataBean) -> Unit) {
        AmuletApi.instance.getAmuletDetail(amuletId) {
            if (it != null) {
                finishCallback(it)
            }
        }
    }

    fun refreshAmuletDetailInfo(
        originAmuletBean: AmuletDetailDataBean?,
        currentAmuletUserBean: AmuletDetailUserInfoBean?,
        finishCallback: (AmuletDetailUserInfoBean?) -> Unit
    ) {
        val amuletId = originAmuletBean?.id
        // Without a bean or an id there is no fetch and no callback.
        if (originAmuletBean == null || amuletId == null) return
        AmuletApi.instance.getAmuletDetail(amuletId) { newDetailInfo ->
            if (newDetailInfo != null) {
                // A missing user list becomes an empty mutable list, so the lookups below yield
                // null rather than failing.
                val userList = newDetailInfo.amuletUsers?.toMutableList() ?: mutableListOf()
                // With a current user, this takes the last entry whose listId matches, or null if
                // none matches. Without one, it takes the last entry of the list, or null when the
                // list is empty.
                val userInfo1 = if (currentAmuletUserBean != null) {
                    userList.findLast {
                        it.listId == currentAmuletUserBean.listId
                    }
                } else {
                    userList.lastOrNull()
                }
                // This replaces the users on the caller's own bean, so later reads of that bean
                // see the server's list.
                originAmuletBean.amuletUsers = userList
                finishCallback(userInfo1)
            }
        }
    }

    fun payWithJiachi(
        activity: FragmentActivity,
        amuletDetail: AmuletDetailDataBean?,
        userInfo: AmuletDetailUserInfoBean?,
        onSuccessCallback: (AmuletDetailUserInfoBean?) -> Unit
    ) {
        // Only the first jiachi pay point is used, and a missing one makes the call return
        // silently with no callback.
        val payPoint = amuletDetail?.payPoints?.jiachi?.getOrNull(0) ?: return
        commonGoPay(activity, payPoint, amuletDetail, userInfo, onSuccessCallback)
    }

    fun payWithKaiguang(
        activity: FragmentActivity,
        amuletDetail: AmuletDetailDataBean?,
        userInfo: AmuletDetailUserInfoBean?,
        onSuccessCallback: (AmuletDetailUserInfoBean?) -> Unit
    ) {
        val payPoint = amuletDetail?.payPoints?.kaiguang?.getOrNull(0) ?: return
        commonGoPay(activity, payPoint, amuletDetail, userInfo, onSuccessCallback)
    }

    fun payWithQingfu(
        activity: FragmentActivity,
        amuletDetail: AmuletDetailDataBean?,
        onSuccessCallback: (AmuletDetailUserInfoBean?) -> Unit
    ) {
        val payPoint = amuletDetail?.payPoints?.qingfu?.getOrNull(0) ?: return
        // No user is passed, so the refresh after payment returns the last user entry in the new
        // list.
        commonGoPay(activity, payPoint, amuletDetail, null, onSuccessCallback)
    }

    private fun commonGoPay(
        activity: FragmentActivity,
        payPoint: AmuletDetailPayPointItemBean,
        amuletDetailDataBean: AmuletDetailDataBean,
        currentAmuletUserBean: AmuletDetailUserInfoBean?,
        onSuccessCallback: (AmuletDetailUserInfoBean?) -> Unit
    ) {
        // A qingfu pay point sends a null listId and any other kind sends the current user's
        // listId, or "" when there is no user. buildPayParams treats null and "" alike and
        // generates a fresh order id for both.
        val listId = if (payPoint.isQingFuType) {
            null
        } else {
            currentAmuletUserBean?.listId ?: ""
        }
        val params = buildPayParams(
            activity,
            amuletDetailDataBean.id,
            listId,
            payPoint.payPointId,
            payPoint.price,
            payPoint.validity,
            payPoint.payPointType
        )

        // The lambda's Boolean result comes from postDelayed. The one-second delay runs the
        // refresh on the main thread.
        val onSuccessInvoke: () -> Boolean = {
            Handler(Looper.getMainLooper()).postDelayed({
                refreshAmuletDetailInfo(amuletDetailDataBean, currentAmuletUserBean, onSuccessCallback)
            }, 1000L)
        }
        val gmPayCallback = GmPayCallback(onSuccessInvoke)
        val cnPayCallback = CnPayCallback(onSuccessInvoke)

        // If no event handler is configured, startPay is skipped and no callback ever runs. A null
        // result data is treated as a cancellation.
        DaDeManager.instance.config.eventHandler?.startPay(activity, params) { resultCode, data ->
            val isGm = DaDeManager.instance.config.isGmVersion
            if (data != null) {
                if (isGm) {
                    PayResultHandler.handleGmResult(resultCode, data, gmPayCallback)
                } else {
                    PayResultHandler.handleResult(resultCode, data, cnPayCallback)
                }
            } else {
                if (isGm) {
                    gmPayCallback.onPayCancelled("")
                } else {
                    cnPayCallback.onOrderCancelled(null)
                }
            }
        }
    }

    private fun buildPayParams(
        activity: FragmentActivity,
        amuletId: String,
        listId: String?,
        payPointId: String,
        amount: Float,
        duration: Long,
        payPointType: String,
    ): PayParams {
        // A non-empty listId is reused as the order id, and otherwise a new one is generated from
        // the amulet id.
        val thirdOrderId = if (listId.isNullOrEmpty()) {
            generateOrderId(amuletId)
        } else {
            listId
        }
        val source = "dade"
        val bizType = "user"
        val products = PayParams.Products(payPointId)
        val parameters = JsonObject()
        parameters.addProperty("list_id", thirdOrderId)
        parameters.addProperty("amulet_id", amuletId)
        parameters.addProperty("_duration", duration)
        parameters.addProperty("type", payPointType)
        products.setParameters(parameters)
        val payParams = PayParams.genPayParams(
            activity,
            DaDeManager.instance.config.channel,
            source,
            bizType,
            RecordModel(),
            listOf(products)
        )
        // The charged amount is the pay point's price, set explicitly on the params.
        payParams.setCustomAmount(amount)
        // 是否是登录状态
        if (UserSession.instance.isLogin) {
            payParams.setUserId(UserSession.instance.userId)
        }
        return payParams
    }

    /**
     * The id is "DD", then the amulet id left-padded with zeros to four characters, then the
     * current millis, then a zero-padded four-digit random number. For example, id "12" with
     * random 7 gives "DD0012", then the millis, then "0007". Ids longer than four characters are
     * not truncated, because the padding loop runs zero times.
     */
    private fun generateOrderId(amuletId: String): String {
        val builder = StringBuilder()
        // 标志
        builder.append("DD")
        // 4位商品
        for (index in amuletId.length until 4) {
            builder.append("0")
        }
        builder.append(amuletId)
        // 时间戳
        builder.append(System.currentTimeMillis().toString())
        // 四位随机数
        val random = Random(System.currentTimeMillis()).nextInt(0, 10000).toString()
        for (index in random.length until 4) {
            builder.append("0")
        }
        builder.append(random)

        return builder.toString()
    }


    /**
     * Only a success triggers the refresh; other listener events keep the behavior they inherit
     * from GmPayListener.
     */
    class GmPayCallback(private val callback: () -> Boolean) : GmPayListener() {
        override fun onPaySuccess(
            productId: String?,
            billingResult: BillingResult?,
            details: GmProductDetails?
        ) {
            callback.invoke()
        }
    }

    class CnPayCallback(private val callback: () -> Boolean) : PayOrderCallback {

        /**
         * On the CN path, the refresh fires once the order is created rather than on a separate
         * paid event.
         */
        override fun onOrderCreated(model: PayOrderModel?) {
            callback.invoke()
        }

        /**
         * A cancelled order triggers no refresh and no caller callback.
         */
        override fun onOrderCancelled(model: PayOrderModel?) {
        }
    }

}
