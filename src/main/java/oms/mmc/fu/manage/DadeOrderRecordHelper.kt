/*
 * Copies the user's pay records for this app into the local order database. getV3DaDe launches one
 * coroutine in the activity's lifecycle scope and bridges the callback-based PayRecordRequest into
 * it through RecordResultCallback and suspendCoroutine. It then filters the records by app ID and
 * turns each service with a usable pay_point_id into a DaDeOrderData row. The shared pendingJob
 * field stops a second call from starting while a fetch is still running. A failed request
 * surfaces as an exception inside the coroutine, where it is caught and nothing is saved.
 */
package oms.mmc.fu.manage

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import com.talvavan.pay.model.ServiceModel

import d7.JsonUtils
import d7.PayRecordRequest

import hh.AppIds

import ib.AccountHelper

import jh.DaDeFuUtils

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import oms.mmc.fu.order.DaDeOrderData
import oms.mmc.fu.order.FuOrderDbHelper

import y6.OnDataCallBack

import zi.Logger
import zi.StringUtils

object DadeOrderRecordHelper {

    /**
     * 拉取大德需要上传到数据库的订单
     */
    private var pendingJob: Job? = null

    fun getV3DaDe(activity: FragmentActivity?) {
        val eventId = "dade"
        val dateTime = "user"
        val userId = AccountHelper.getInstance().getUserId()
        // isCompleted is false only for a job still running, so a null or finished job lets a new
        // fetch start; with a null activity no launch happens and pendingJob becomes null.
        if (pendingJob?.isCompleted == false) return
        pendingJob = activity?.lifecycleScope?.launch {
            try {
                // Suspends until RecordResultCallback resumes the continuation; a null response is
                // thrown as an exception into the catch below, so model is never null once this
                // line completes.
                val model: ResultModel<RecordModel>? =
                    suspendCoroutine { cont ->
                        PayRecordRequest.requestRecords(
                            activity,
                            "records",
                            StringUtils.getDeviceId(activity),
                            userId,
                            eventId,
                            dateTime,
                            1,
                            1000,
                            RecordResultCallback(cont)
                        )
                    }
                if (model != null && model.list != null && model.list.size > 0) {
                    val list = model.list
                    val dbList: MutableList<DaDeOrderData> = ArrayList()
                    for (recordModel in list) {
                        // Records carrying any other app ID are skipped, so only orders for the
                        // configured app are stored.
                        if (AppIds.getInstance().getConfig()
                                .getAppId() != recordModel.appId
                        ) {
                            continue
                        }
                        val serviceModels: List<ServiceModel>? = recordModel.services.list
                        if (serviceModels != null && serviceModels.isNotEmpty()) {
                            for (serviceModel in serviceModels) {
                                val oid = serviceModel.orderId
                                val jsonObject: JsonObject? = serviceModel.params
                                if (jsonObject == null) continue
                                // json 格式
                                val orderInfoJson =
                                    JsonUtils.toJson(jsonObject)
                                // Services whose params contain huafu_time are left out; only
                                // services with a non-empty pay_point_id that DaDeFuUtils maps to
                                // pay data become rows.
                                if (jsonObject.has("huafu_time")) {
                                    val logInfo =
                                        "该订单有化符时间 $oid"
                                    continue
                                }
                                if (jsonObject.has("pay_point_id")) {
                                    val payPointIdObj: JsonElement =
                                        jsonObject.get("pay_point_id")
                                    // Gson's asString throws for an object or array value, which
                                    // ends the whole loop in the catch below, so no rows from this
                                    // run are saved.
                                    val payPointId = payPointIdObj.asString
                                    if (!TextUtils.isEmpty(payPointId)) {
                                        val payData: String? = DaDeFuUtils.getPayDataByPointId(payPointId)
                                        if (payData != null) {
                                            val fingerPrint: String =
                                                DaDeFuUtils.getDaDeFuYunFingerPrint(payData)
                                            val mingLiAppId =
                                                AppIds.getInstance().getConfig().getAppId()
                                            // Both trailing time arguments share this one clock
                                            // reading, so they are equal for every row built here.
                                            val current = System.currentTimeMillis()
                                            // 存到数据库的订单
                                            val dadeOrderData =
                                                DaDeOrderData(
                                                    oid,
                                                    AccountHelper.getInstance().getUserId(),
                                                    StringUtils.getDeviceId(activity),
                                                    mingLiAppId,
                                                    payData,
                                                    orderInfoJson,
                                                    2,
                                                    "dadefuyun",
                                                    1,
                                                    fingerPrint,
                                                    current,
                                                    current
                                                )
                                            dbList.add(dadeOrderData)
                                            if (Logger.isDebug) {
                                                val info = JsonUtils.toJson(dbList)
                                                "大德转换后保存到数据库的订单 $info"
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // All rows go to the database in a single saveOrders call after every record
                    // is processed; if no service qualified, nothing is written.
                    if (dbList.size > 0) {
                        FuOrderDbHelper.saveOrders(activity.applicationContext, dbList)
                    }
                }
            } catch (e: Exception) {
                "Exception ${e.message}"
                // 处理异常
            }
        }
    }

    /**
     * Turns the OnDataCallBack result into a resume of the suspended coroutine; the request must
     * call back at most once, because resuming the same continuation twice throws
     * IllegalStateException.
     */
    private class RecordResultCallback(private val cont: Continuation<ResultModel<RecordModel>?>) :
        OnDataCallBack<ResultModel<RecordModel>> {
        override fun onCallBack(data: ResultModel<RecordModel>?) {
            handleResult(data)
        }

        fun handleResult(model: ResultModel<RecordModel>?) {
            if (model != null) {
                cont.resume(model)
            } else {
                cont.resumeWithException(RuntimeException("请求大德符咒服务项记录失败！"))
            }
        }
    }


}
