/*
 * Backs the lot result screen. It fetches the lot verses and audio URL for qianId, publishes them
 * and the playback state as LiveData, drives a shared audio player, and handles price lookup and
 * purchase through Google Play billing. Callers set qianId, call initAudioPlayer, and then one of
 * the load methods before togglePlay, because playback needs both the player and the URL. The
 * private playing flag follows the user's toggles, while isPlaying, isBuffering and canPlay are
 * also rewritten by player status callbacks. onCleared releases the player.
 */
package oms.mmc.fortunetelling.independent.base.viewmodels

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import billing.gm.GoogleBillingCallback as GooglePayCallback
import googlepay.GooglePayManager
import com.android.billingclient.api.Purchase
import com.google.gson.JsonObject
import com.talvavan.pay.bean.GmProductDetails
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.velviria.audioplayer.ijkplayer.LiveMediaPlayer
import com.velviria.audioplayer.ijkplayer.code.MediaPlayerController
import ext.SafeLet.ifBothNotNull
import net.sydalor.CallbackResult
import oms.mmc.fast.vm.BaseViewModel
import com.wz.platform.home.bean.JieQianDataBean
import oms.mmc.fortunetelling.independent.base.utils.PreferenceHelper
import oms.mmc.fortunetelling.independent.base.utils.PriceFormatter
import oms.mmc.fortunetelling.independent.base.utils.PurchaseLogger
import payment.GooglePayLauncher
import model.PlayInfo
import callback.JsonCallback
import timeformat.duration2Minute
import app.api2.FortuneApi

class JieQianResultViewModel : BaseViewModel(), LiveMediaPlayer.PlaybackListener {
    /**
     * Must be set before loading or purchasing; it selects the fetched lot and goes into the
     * purchase parameters and the unlock key.
     */
    var qianId: Int = 0

    /**
     * Records what the last toggle asked for. Unlike isPlaying it is not cleared while buffering,
     * only on completion, so togglePlay still pauses during a buffering stall.
     */
    private var playing = false

    val subTitle = MutableLiveData<String>()

    val qianContent = MutableLiveData<String>()

    val duration = MutableLiveData<String>()

    private var audioUrl: String? = null

    /**
     * Null until initAudioPlayer runs with a context; while it is null, playback calls do nothing.
     */
    var audioManager: MediaPlayerController? = null

    val isPlaying = MutableLiveData<Boolean>()

    val isBuffering = MutableLiveData<Boolean>()

    /**
     * True only when the UI is neither playing nor buffering; recomputed on each status change and
     * on pause.
     */
    val canPlay = MutableLiveData<Boolean>()

    init {
        isBuffering.value = false
        isPlaying.value = false
        canPlay.value = true
    }

    /**
     * Appends two spaces after every item and a line break after each odd index except the last,
     * which gives two items per line; for example ["a","b","c"] becomes "a  b  \nc  ".
     */
    private fun joinPairs(content: List<String>): String {
        val result = StringBuilder()
        content.forEachIndexed { index, item ->
            result.append(item + "  ")
            if (index != content.size - 1 && index % 2 != 0) {
                result.append("\n")
            }
        }
        return result.toString()
    }

    /**
     * Puts each item on its own line with no trailing break: ["a","b"] gives "a\nb", and an empty
     * list gives "".
     */
    private fun joinLines(content: List<String>): String {
        val result = StringBuilder()
        content.forEachIndexed { index, item ->
            result.append(item)
            if (index != content.size - 1) {
                result.append("\n")
            }
        }
        return result.toString()
    }

    fun loadResult(callback: (JieQianDataBean) -> Unit) {
        FortuneApi.fetchJieQianData(qianId, object : JsonCallback<JieQianDataBean?>() {
            override fun onCacheSuccess(response: CallbackResult<JieQianDataBean?>?) {
                super.onCacheSuccess(response)
                // Cached data goes through the same path as fresh data, so the LiveData and the
                // callback may update twice, first from cache and then from the network. A null
                // body is ignored.
                onSuccess(response)
            }

            override fun onSuccess(response: CallbackResult<JieQianDataBean?>?) {
                response?.body?.let { qianData ->
                    subTitle.value = qianData.subTitle
                    qianContent.value = joinLines(qianData.qianCi)
                    audioUrl = qianData.audio
                    callback(qianData)
                }
            }
        })
    }

    fun loadResultWithSpacing(callback: (JieQianDataBean) -> Unit) {
        FortuneApi.fetchJieQianData(qianId, object : JsonCallback<JieQianDataBean?>() {
            override fun onCacheSuccess(response: CallbackResult<JieQianDataBean?>?) {
                super.onCacheSuccess(response)
                onSuccess(response)
            }

            override fun onSuccess(response: CallbackResult<JieQianDataBean?>?) {
                response?.body?.let { qianData ->
                    subTitle.value = qianData.subTitle
                    // The only difference from loadResult is the two-per-line layout of the
                    // verses.
                    qianContent.value = joinPairs(qianData.qianCi)
                    audioUrl = qianData.audio
                    callback(qianData)
                }
            }
        })
    }

    override fun onProgressUpdate(percent: Int, position: Long, duration: Long) {

    }

    override fun onStatusChanged(mediaPlayInfo: PlayInfo, isBuffering: Boolean) {
        // Qualified because the parameter of the same name shadows the LiveData field.
        this@JieQianResultViewModel.isBuffering.value = isBuffering
        if (isBuffering) {
            // The UI shows not playing while buffering, but the playing flag is left unchanged.
            isPlaying.value = false
        }
        // Completion resets both flags so the next togglePlay starts playback again, and shows the
        // track duration; without a player the text is empty.
        if (mediaPlayInfo.isCompleted()) {
            isPlaying.value = false
            playing = false
            duration.value = audioManager?.getDuration()?.duration2Minute() ?: ""
        } else if (mediaPlayInfo.isError()) {
            // An error ends buffering but leaves the playing state as it was.
            this@JieQianResultViewModel.isBuffering.value = false
        }
        // Example: while buffering, isPlaying was just forced false, yet canPlay stays false
        // because isBuffering is true.
        canPlay.value =
            isPlaying.value != true && this@JieQianResultViewModel.isBuffering.value != true
    }

    /**
     * Calls back once per matching product, with the currency code directly followed by the
     * formatted price.
     */
    fun queryPrice(getPriceCallback: ((String) -> Unit)) {
        val skuList = ArrayList<String>()
        skuList.add("huangdaxian_lingqian")
        GooglePayManager.getInstance()
            .queryProductDetails(context as Activity, skuList, "inapp") { _, skuDetailsList ->
                skuDetailsList.forEach { skuDetail ->
                    if (skuDetail != null && skuDetail.productId == "huangdaxian_lingqian") {
                        val price = skuDetail.oneTimePurchaseOfferDetails?.priceAmountMicros?.let {
                            PriceFormatter.format(it)
                        }
                        getPriceCallback("${skuDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode}$price")
                    }
                }
            }
    }

    fun togglePlay() {
        if (playing) {
            pauseAudio()
            isPlaying.value = false
            // Pausing re-enables play unless the player is still buffering; the play branch below
            // leaves canPlay to the status callbacks.
            canPlay.value = isBuffering.value != true
            playing = false
        } else {
            playAudio()
            isPlaying.value = true
            playing = true
        }
    }

    fun purchase(activity: FragmentActivity) {
        // A single product carries the lot id as a JSON parameter, which ties the purchase to this
        // qianId.
        val payParams = PayParams.Products()
        payParams.setId("102150023")
        val parameters = JsonObject()
        parameters.addProperty("qian_id", qianId.toString())
        payParams.setParameters(parameters)

        GooglePayLauncher.startPay(
            activity,
            PayParams.genPayParams(
                activity,
                "10215",
                "huangdaxian",
                "user",
                RecordModel(),
                listOf(payParams)
            ),
            false,
            object : GooglePayCallback {
                override fun onPayFail(sku: String?) {

                }

                override fun onPaySuccess(
                    sku: String?,
                    purchase: Purchase?,
                    gmProductDetails: GmProductDetails?
                ) {
                    if (gmProductDetails?.getProductId() == "huangdaxian_lingqian") {
                        // Stores the unlock per lot; for example, qianId 7 gives the key
                        // "102150023_7".
                        PreferenceHelper.putBoolean("102150023_$qianId", true)
                    }
                    val currency = gmProductDetails?.getPriceCurrencyCode()
                    var price = 0.0f
                    gmProductDetails?.getPriceAmountMicros()?.let {
                        // Billing prices come in micros, so 1990000 becomes 1.99; without product
                        // details the logged price stays 0.
                        price = it / 1000000f
                    }
                    PurchaseLogger.logPurchase(price, currency, sku, purchase!!.orderId)

                }

                override fun onCancel() {

                }
            }
        )
    }

    private fun playAudio() {
        // Plays only when both the player and the audio URL are present; otherwise nothing
        // happens.
        ifBothNotNull(audioManager, audioUrl) { manager, url ->
            manager.playVoice(url)
        }
    }

    private fun pauseAudio() {
        ifBothNotNull(audioManager, audioUrl) { manager, url ->
            manager.pauseVoice()
        }
    }

    fun initAudioPlayer() {
        context?.let {
            audioManager = LiveMediaPlayer.getInstance().getDefaultPlayer(it)
            // Registers this view model as the shared player's listener, so status changes arrive
            // in onStatusChanged.
            LiveMediaPlayer.getInstance().setPlaybackListener(this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Frees the player obtained in initAudioPlayer when the view model is discarded.
        audioManager?.release()
    }
}
