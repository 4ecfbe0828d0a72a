/*
 * Gives the naming screen two request flows and exposes their results through LiveData. The
 * analysis flow formats the birth time, calls NameApi with a callback, and then publishes the bean
 * and any error text. The list flow fetches four name-list types at once, merges whatever arrived
 * into the existing map, and then publishes it. Each flow invokes its finishCallback only after
 * its LiveData has been written, so callers can read the new value inside the callback.
 */
package com.weldano.platform.name.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import com.weldano.platform.name.bean.LorveRoNameAnalysisBean
import com.weldano.platform.name.bean.LorveRoNameListBean
import com.wz.platform.base.ext.DateExt
import oms.mmc.fast.vm.BaseViewModel
import lorvero.NameApi
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

@StabilityInferred(parameters = 0)
class LorveRoViewModel : BaseViewModel() {
    /**
     * 四类名字列表同时返回后的聚合结果 Key 对应名字类型（如 yiban/daji）。
     */
    val nameListsLiveData = MutableLiveData<HashMap<String, LorveRoNameListBean>>()

    /**
     * 名字解析结果。
     */
    val analysisLiveData = MutableLiveData<LorveRoNameAnalysisBean>()

    /**
     * 解析失败时的错误提示。
     */
    private val errorLiveData = MutableLiveData<String?>()

    private val requestedTypes = HashSet<String>()

    private fun onAnalysisResult(
        finishCallback: () -> Unit,
        bean: LorveRoNameAnalysisBean?,
        s: String?,
    ) {
        // This is set even when bean is null, so observers receive null on failure instead of
        // keeping the previous analysis.
        analysisLiveData.value = bean
        if (bean == null) {
            // The error text is stored only on failure, and it is never cleared after a later
            // success.
            errorLiveData.value = s
        }
        finishCallback.invoke()
    }

    /**
     * 请求解析名字，完成后通过 finishCallback 回调。
     *
     * @param timestamp 出生时间戳
     * @param gender 性别
     * @param familyName 姓
     * @param givenName 名
     * @param finishCallback 结束回调
     */
    fun requestNameAnalysis(
        timestamp: Long,
        gender: String,
        familyName: String,
        givenName: String,
        finishCallback: () -> Unit
    ) {
        // The analysis request takes minute precision with no separators, which gives a 12-digit
        // string.
        val birthdayStr = DateExt.formatDate(timestamp, "yyyyMMddHHmm")
        NameApi.fetchAnalysis(birthdayStr, "ZiXing,ShengXiao,SanCai", 1, gender, familyName, givenName) { bean, s ->
            onAnalysisResult(finishCallback, bean, s)
        }
    }

    /**
     * 同时请求四类名字列表并合并返回。
     *
     * @param familyName 姓
     * @param gender 性别
     * @param isSingle 是否单字
     * @param timestamp 出生时间戳
     * @param finishCallback 结束回调
     */
    fun requestAllNameLists(
        familyName: String,
        gender: String,
        isSingle: Int,
        timestamp: Long,
        finishCallback: () -> Unit
    ) {
        // The list requests use hour precision with separators, which is a different format from
        // the analysis request.
        val birthdayStr = DateExt.formatDate(timestamp, "yyyy-MM-dd HH")
        // 并发获取四个类型名字列表，等待所有结果后统一回写
        doUILaunch {
            // All four async blocks start before the first await, so the requests run concurrently
            // and the total wait is about that of the slowest one.
            val yiban = async {
                fetchNameList(familyName, gender, isSingle, birthdayStr, "yiban")
            }
            val daji = async {
                fetchNameList(familyName, gender, isSingle, birthdayStr, "daji")
            }
            val tuijian = async {
                fetchNameList(familyName, gender, isSingle, birthdayStr, "tuijian")
            }
            val tianjiang = async {
                fetchNameList(familyName, gender, isSingle, birthdayStr, "tianjiang")
            }
            val yiBanResult = yiban.await()
            val dajiResult = daji.await()
            val tuijianResult = tuijian.await()
            val tianjiangResult = tianjiang.await()

            // The results are merged into the previous map, so a type whose request returned null
            // keeps its earlier list. The map is mutated in place and then reassigned, which still
            // makes the LiveData emit.
            val result = nameListsLiveData.value ?: hashMapOf()
            yiBanResult?.let { result["yiban"] = it }
            dajiResult?.let { result["daji"] = it }
            tuijianResult?.let { result["tuijian"] = it }
            tianjiangResult?.let { result["tianjiang"] = it }
            nameListsLiveData.value = result
            finishCallback.invoke()

        }
    }

    /**
     * Suspends until NameApi reports a result, and resumes with null on failure through
     * NameListCallback.
     */
    suspend fun fetchNameList(
        familyName: String,
        gender: String,
        isSingle: Int,
        birthdayStr: String,
        type: String
    ): LorveRoNameListBean? = suspendCancellableCoroutine {
        NameApi.fetchNameList(
            familyName,
            gender,
            isSingle,
            birthdayStr,
            type,
            callback = NameListCallback(it)
        )
    }

    companion object {
        /**
         * These are the same four type keys that requestAllNameLists writes into
         * nameListsLiveData.
         */
        val nameCategories = listOf("yiban", "daji", "tuijian", "tianjiang")

    }
}
