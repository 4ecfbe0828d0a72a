/*
 * Loads the ad blocks for the pay-finish page and sorts them into five LiveData fields by block
 * flag. loadPayFinishData launches loadAdList, which wraps the callback-based AdRequest.load in a
 * suspending call, and the callback fills the recommend, block and "more" fields before resuming.
 * firstLoad flips after the first non-null response and decides which flag fills the "more"
 * section. handlePayCode either hands off to handleSpecialCode or finishes the host activity.
 */
package com.wz.platform.compass.settlement.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.wz.platform.compass.settlement.bean.PayFinishDaoLiu
import com.wz.platform.compass.settlement.bean.PayFinishDaoLiuBean

import java.util.Collections

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import config.ApiClient
import ad.AdRequest

import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel

class PayFinishViewModel : BaseBCPageViewModel() {


    private val recommendLiveData = MutableLiveData<List<Any>>()
    private val blockLiveData = MutableLiveData<List<Any>>()
    private val moreServicesLiveData = MutableLiveData<List<Any>>()
    private val moreTitleLiveData = MutableLiveData("")
    private val moreVisibleLiveData = MutableLiveData(false)

    /**
     * filterAds reads this to match each model's extend text and to pick the shuffle-and-cap case.
     * While it is null or empty, every model with a non-empty extend is dropped.
     */
    private var adPosition: String? = null

    /**
     * Only ever set to false, so "more_tools" fills the more section on the first response and
     * "more_services" fills it on each later one.
     */
    private var firstLoad = true

    /**
     * handlePayCode uses this to choose between handleSpecialCode and finishing the host.
     */
    private var payCode="";

    companion object {}

    // The blocks are handed out through the LiveData fields; the returned list stays empty.
    override suspend fun loadAdList(): List<AdBlockModel> {
        // The request takes the page config's debug flag, page id, optional user id, ad params and
        // release mode, and the coroutine is resumed only from inside the callback.
        return suspendCancellableCoroutine { continuation ->
            AdRequest.load(
                BCPageConfig.isDebug,
                config.pageId,
                config.pageUserIdProvider?.invoke(),
                config.adParams,
                config.releaseMode
            ) { adData ->
                if (adData != null) {
                    val result = buildList<AdBlockModel> {
                        adData.data.forEach { block ->
                            if (block.isEnableType) {
                                // Blocks whose isEnableType is false are skipped, and a flag that
                                // matches none of these four branches is ignored.
                                when (block.flag) {
                                    "hw_pay_finish_more_services" -> {
                                        if (!firstLoad) {
                                            getMoreTitleLiveData().value = block.title
                                            getMoreServicesLiveData().value = listOf(block)
                                            getMoreVisibleLiveData().value = true
                                        } }
                                    "hw_pay_finish_recommend_function" -> {
                                        // The recommend list is replaced on every load, even when
                                        // filtering leaves it empty.
                                        getRecommendLiveData().value = filterAds(block.adList)
                                    }
                                    "hw_pay_finish_more_tools" -> {
                                        if (firstLoad) {
                                            getMoreTitleLiveData().value = block.title
                                            getMoreServicesLiveData().value = listOf(block)
                                            getMoreVisibleLiveData().value = true
                                        } }
                                    "hw_pay_finish_random_coupon" -> {
                                        // The list starts from the daoliu list in online config; a
                                        // null config or a null list gives an empty start.
                                        val newList = mutableListOf<Any>()
                                        newList.addAll(
                                            ApiClient.getInstance().let {
                                                it.getConfig(
                                                    "OnlineKeyConstant.PAY_FINISH_DAOLIU_LIST",
                                                    "",
                                                    PayFinishDaoLiuBean::class.java
                                                )
                                            }?.list ?: listOf())
                                        // adList is shuffled in place and at most its first three
                                        // entries are appended, so 2 config entries and 5 ads give
                                        // 5 items. With a null adList, blockLiveData keeps its
                                        // previous value.
                                        block.adList?.also {
                                            Collections.shuffle(it)
                                            it.apply {
                                                forEachIndexed { index, adContentModel ->
                                                    if (index < 3) {
                                                        newList.add(adContentModel)
                                                    }
                                                }
                                            }
                                            getBlockLiveData().value = newList
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This is set only after a non-null response, so after a null response the
                    // next one is still treated as the first.
                    firstLoad = false
                    // The isActive check skips resuming a coroutine that has already been
                    // cancelled.
                    if (continuation.isActive) continuation.resume(result)
                } else {
                    // A null response resumes with an empty list and leaves every LiveData field
                    // unchanged.
                    if (continuation.isActive) continuation.resume(emptyList())
                }
            }
        }
    }


    /**
     * Maps each ad model to a PayFinishDaoLiu with a fixed button text, leaving out models whose
     * extend does not fit adPosition.
     */
    private fun filterAds(list: List<AdContentModel>?): List<PayFinishDaoLiu> {
        val newList = mutableListOf<PayFinishDaoLiu>()
        list?.forEach model@{
            // A model with null or empty extend always passes. One with text passes only when
            // adPosition is non-empty and contained in it, so adPosition "x" with extend "x,y"
            // keeps the model.
            if (!it.extend.isNullOrEmpty()) {
                if (it.extend.isEmpty() ||
                    (adPosition.isNullOrEmpty() ||
                            !it.extend.contains(adPosition!!))
                ) {
                    return@model
                }
            }
            // A null trackPoint leaves the event name empty.
            var trackId = ""
            it.trackPoint?.also { point ->
                trackId = point
            }
            newList.add(
                PayFinishDaoLiu(
                    img = it.img ?: "",
                    name = it.title,
                    url = it.content ?: "",
                    eventName = trackId,
                    contentType = it.contentType ?: "",
                    getBtnText = "查看"
                )
            )
        }

        // For this position only, the mapped list is shuffled and cut to three, so five matches
        // give three in random order. Other positions keep every match in source order.
        if ("100350079" == adPosition && newList.isNotEmpty()) {
            Collections.shuffle(newList)
            val list = mutableListOf<PayFinishDaoLiu>()
            this.apply {
                var index=0;
                newList.forEach{
                    if (index < 3) {
                        list.add(it)
                        index++
                    }
                }
            }
            return list
        }
        return newList
    }


    /**
     * These getters return the mutable LiveData itself, the same object that loadAdList writes
     * through.
     */
    fun getRecommendLiveData(): MutableLiveData<List<Any>> {
        return recommendLiveData
    }


    fun getBlockLiveData(): MutableLiveData<List<Any>> {
        return blockLiveData
    }


    fun getMoreServicesLiveData(): MutableLiveData<List<Any>> {
        return moreServicesLiveData
    }


    fun getMoreTitleLiveData(): MutableLiveData<String> {
        return moreTitleLiveData
    }


    fun getMoreVisibleLiveData(): MutableLiveData<Boolean> {
        return moreVisibleLiveData
    }
    /**
     * Runs loadAdList inside doUILaunch and passes its result, together with Int.MAX_VALUE, to
     * onLoadSuccess.
     */
    fun loadPayFinishData() {
        doUILaunch {
            // By the time loadAdList() returns, the ad callback has already updated the LiveData fields.
            val rs =loadAdList()
            onLoadSuccess(rs, Int.MAX_VALUE)

        }
    }
    fun handleSpecialCode() {
        activity?.also {
            // These codes currently trigger no action.
            when (payCode) {
                "100350103" -> {
                }
                "100350106" -> {
                }
            }
        }
    }

    /**
     * The two special codes go to handleSpecialCode and keep the host open; any other code
     * finishes the host.
     */
    fun handlePayCode() {
        when (payCode) {
            "100350103", "100350106" -> {
                handleSpecialCode()
            }
            else -> {
                finishHostActivity()
            }
        }
    }

    fun finishHostActivity() {
        // Nothing happens without the host activity.
        val ctx = activity
        if (ctx is Activity) {
            ctx.finish()
        }
    }
}
