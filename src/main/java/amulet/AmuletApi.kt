/*
 * Wraps the amulet server endpoints. Each public method builds its URL from baseUrl, adds the
 * channel code from DaDeManager's config plus its own parameters, and runs a GET or POST through
 * HttpClient. Replies go through nested adapter callbacks that reduce a CallbackResult to a plain
 * Kotlin function call: a Boolean for write actions, a Boolean plus message for wishes, or the
 * body's data (null on error) for reads. The object keeps no state between calls, and the base URL
 * and channel code are read again on every request. postFreeOrder is the exception and hands the
 * caller's RequestCallback straight to the request.
 */
package amulet

import androidx.compose.runtime.internal.StabilityInferred
import callback.JsonCallback
import callback.RequestCallback
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import http.HttpClient
import net.sydalor.CallbackResult
import oms.mmc.fu.DaDeManager
import oms.mmc.fu.bean.AmuletDetailDataBean
import oms.mmc.fu.bean.AmuletDetailResBean
import oms.mmc.fu.bean.AmuletDetailUserInfoBean
import oms.mmc.fu.bean.AmuletListResBean
import oms.mmc.fu.bean.AmuletListTypeBean
import oms.mmc.fu.bean.MyAmuletInfoResBean

@StabilityInferred(parameters = 1)
object AmuletApi {
    /**
     * Returns the object itself, so callers can use an instance-style accessor on this singleton.
     */
    val instance: AmuletApi get() = this

    /**
     * The getter runs on every access, so a change to the debug flag applies from the next request
     * without a restart.
     */
    private val baseUrl: String
        get() = if (DaDeManager.instance.config.debug) {
            "https://sandbox.api.example"
        } else {
            "https://api.example"
        }

    /**
     * Adapts a raw string response to (success, message); the message is filled only when the call
     * failed.
     */
    class WishCallback(private val callback: Function2<Boolean, String, Unit>) : RequestCallback() {

        override fun onError(response: CallbackResult<String>?) {
            super.onError(response)
            // The caller sees only the msg field; the other error details from HttpErrorUtil are
            // dropped.
            val errType = HttpErrorUtil.getErrorInfo(response)
            callback.invoke(
                false,
                errType.msg
            )
        }

        override fun onSuccess(response: CallbackResult<String>?) {
            // A null response counts as failure, and so does one the transport delivered but that
            // is not marked successful.
            val success = response?.isSuccessful == true
            val errorMsg = if (!success) {
                HttpErrorUtil.getErrorInfo(response).msg
            } else {
                ""

            }
            callback.invoke(
                success,
                errorMsg
            )
        }
    }

    /**
     * Delivers the body's data list, or null when the request errored or the body or its data is
     * missing. It has no cache hook because getUserAmulets turns caching off.
     */
    class UserAmuletCallback(private val callback: Function1<MutableList<AmuletDetailUserInfoBean>?, Unit>) : JsonCallback<MyAmuletInfoResBean?>() {
        override fun onError(response: CallbackResult<MyAmuletInfoResBean?>?) {
            super.onError(response)
            callback.invoke(null)
        }

        override fun onSuccess(response: CallbackResult<MyAmuletInfoResBean?>?) {
            callback.invoke(response?.body?.data)
        }

    }

    /**
     * Reduces the reply to a Boolean: false on error, on a null response, or on one not marked
     * successful.
     */
    class BindAccountCallback(private val callback: Function1<Boolean, Unit>) : RequestCallback() {

        override fun onError(response: CallbackResult<String>?) {
            super.onError(response)
            callback.invoke(false)
        }

        override fun onSuccess(response: CallbackResult<String>?) {
            val success = response?.isSuccessful == true
            callback.invoke(success)
        }
    }

    /**
     * Passes the detail data to the caller, or null on error or an empty body.
     */
    class AmuletDetailCallback(private val callback: Function1<AmuletDetailDataBean?, Unit>) : JsonCallback<AmuletDetailResBean?>() {
        override fun onCacheSuccess(response: CallbackResult<AmuletDetailResBean?>?) {
            super.onCacheSuccess(response)
            // A cached response takes the same path as a network one, so each cached delivery
            // calls the caller just as a network delivery does.
            this.onSuccess(response)
        }

        override fun onError(response: CallbackResult<AmuletDetailResBean?>?) {
            super.onError(response)
            callback.invoke(null)
        }

        override fun onSuccess(response: CallbackResult<AmuletDetailResBean?>?) {
            callback.invoke(response?.body?.data)
        }
    }

    /**
     * Same pattern as AmuletDetailCallback, for the list of amulet types.
     */
    class AmuletListCallback(private val callback: Function1<MutableList<AmuletListTypeBean?>?, Unit>) : JsonCallback<AmuletListResBean?>() {
        override fun onCacheSuccess(response: CallbackResult<AmuletListResBean?>?) {
            super.onCacheSuccess(response)
            // Forwarding cached results means the caller can be called once from the cache and
            // again from the network.
            this.onSuccess(response)
        }

        override fun onError(response: CallbackResult<AmuletListResBean?>?) {
            super.onError(response)
            callback.invoke(null)
        }

        override fun onSuccess(response: CallbackResult<AmuletListResBean?>?) {
            callback.invoke(response?.body?.data)
        }
    }

    /**
     * Same Boolean reduction as BindAccountCallback, used by clearAmuletList.
     */
    class ClearAmuletCallback(private val callback: Function1<Boolean, Unit>) : RequestCallback() {

        override fun onError(response: CallbackResult<String>?) {
            super.onError(response)
            callback.invoke(false)
        }

        override fun onSuccess(response: CallbackResult<String>?) {
            val success = response?.isSuccessful == true
            callback.invoke(success)
        }
    }

    /**
     * Same Boolean reduction again, used by syncAmulets.
     */
    class SyncAmuletCallback(private val callback: Function1<Boolean, Unit>) : RequestCallback() {

        override fun onError(response: CallbackResult<String>?) {
            super.onError(response)
            callback.invoke(false)
        }

        override fun onSuccess(response: CallbackResult<String>?) {
            val success = response?.isSuccessful == true
            callback.invoke(success)
        }
    }

    /**
     * list_id and channel_code are always sent. For example, wishName "" and wishContent "x" yield
     * only channel_code, list_id and wish_content.
     */
    fun submitWish(
        listId: String,
        wishName: String,
        wishAddress: String,
        wishBirthday: String,
        wishContent: String,
        extraInfoJson: String,
        callback: Function2<Boolean, String, Unit>
    ) {
        val url = "$baseUrl/amulet/user/wish"
        val params = HttpParams()
        params.put(
            "channel_code",
            DaDeManager.instance.config.channelCode
        )
        params.put("list_id", listId)
        // Optional fields are only sent when not empty
        if (wishName.isNotEmpty()) {
            params.put("wish_name", wishName)
        }
        if (wishAddress.isNotEmpty()) {
            params.put("wish_address", wishAddress)
        }
        if (wishContent.isNotEmpty()) {
            params.put("wish_content", wishContent)
        }
        if (wishBirthday.isNotEmpty()) {
            params.put("wish_birthday", wishBirthday)
        }
        if (extraInfoJson.isNotEmpty()) {
            params.put("extra_info", extraInfoJson)
        }

        // The outcome reaches the caller through WishCallback as (success, message).
        HttpClient.post(url)
            .params(params)
            .execute(WishCallback(callback))
    }

    /**
     * Sends nothing but the channel code; the caller gets true only on a successful reply.
     */
    fun bindAccount(callback: Function1<Boolean, Unit>) {
        val url = "$baseUrl/bind/account"
        val params = HttpParams()
        params.put(
            "channel_code",
            DaDeManager.instance.config.channelCode
        )

        HttpClient.post(url)
            .params(params)
            .execute(BindAccountCallback(callback))
    }

    /**
     * Both values go out as request parameters on a GET; the caller receives the data object or
     * null.
     */
    fun getAmuletDetail(amuletId: String, callback: Function1<AmuletDetailDataBean?, Unit>) {
        val url = "$baseUrl/amulet/detail"
        HttpClient.get(url)
            .params("amulet_id", amuletId)
            .params(
                "channel_code",
                DaDeManager.instance.config.channelCode
            )
            .execute(AmuletDetailCallback(callback))
    }

    /**
     * Only the channel code is sent; the caller gets the type list or null.
     */
    fun getAmuletList(callback: Function1<MutableList<AmuletListTypeBean?>?, Unit>) {
        val url = "$baseUrl/amulet/list"
        HttpClient.get(url)
            .params(
                "channel_code",
                DaDeManager.instance.config.channelCode
            )
            .execute(AmuletListCallback(callback))
    }

    fun getUserAmulets(callback: Function1<MutableList<AmuletDetailUserInfoBean>?, Unit>) {
        val url = "$baseUrl/amulet/user"
        // NO_CACHE makes every call go to the network, so the user's amulets are never served
        // stale.
        HttpClient.get(url)
            .params(
                "channel_code",
                DaDeManager.instance.config.channelCode
            )
            .cacheMode(CacheMode.NO_CACHE)
            .execute(UserAmuletCallback(callback))
    }

    /**
     * Posts list_id with the channel code and reports the result as a Boolean.
     */
    fun clearAmuletList(listId: String, callback: Function1<Boolean, Unit>) {
        val url = "$baseUrl/amulet/clear"
        HttpClient.post(url)
            .params("list_id", listId)
            .params(
                "channel_code",
                DaDeManager.instance.config.channelCode
            )
            .execute(ClearAmuletCallback(callback))
    }

    /** Tells the server that a free-order coupon ([prizeId]) paid for the record [recordId]. */
    fun postFreeOrder(recordId: String, prizeId: String, callback: RequestCallback) {
        val url = "$baseUrl/amulet/free_order"
        // The caller's own RequestCallback receives the raw result, with no Boolean adapter in
        // between.
        HttpClient.post(url)
            .params("record_id", recordId)
            .params("prize_id", prizeId)
            .params(
                "channel_code",
                DaDeManager.instance.config.channelCode
            )
            .execute(callback)
    }

    /**
     * Posts just the channel code and reports the result as a Boolean.
     */
    fun syncAmulets(callback: Function1<Boolean, Unit>) {
        val url = "$baseUrl/amulet/sync"
        HttpClient.post(url)
            .params(
                "channel_code",
                DaDeManager.instance.config.channelCode
            )
            .execute(SyncAmuletCallback(callback))
    }

}
