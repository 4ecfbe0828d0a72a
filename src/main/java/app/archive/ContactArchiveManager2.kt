/*
 * Keeps a cache of `ContactArchive` entries built from server record models and wraps the server
 * calls that fill it, add to it and pay for its records. `loadRecords` replaces the whole cache
 * with the fetched list. `saveRecord` uploads one record and inserts its archive near the top.
 * `payForRecord` starts the payment flow, and a successful result marks three service names as
 * paid on the cached archive, which `hasAllPaidServices` later checks. `toArchive` is the single
 * conversion from `RecordModel`, and the cache itself has no synchronization while callbacks
 * mutate it.
 */
package app.archive

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.config3.AppHolder
import app.pay.ToastHelper
import app.pay.api.PayApi
import app.pay.PayResultHandler
import app.pay.api.JsonUtil
import app.resource.HtmlUtils
import user.UserSession
import app.util.AppContextHolder
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import com.talvavan.pay.model.ServiceModel
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.pay.CommonPayManager
import oms.mmc.util.UniqueIdUtil

class ContactArchiveManager2 private constructor() {

    private val tag = "LorveRoRecordManager"

    /**
     * Cache order puts newly saved archives first, except that an example entry at index 0 stays
     * in front.
     */
    private val archives: ArrayList<ContactArchive> = ArrayList()



    /**
     * 根据recordId从缓存中查找对应的记录
     */
    fun findArchive(recordId: String): ContactArchive?
    {
        return archives.firstOrNull { it.recordId == recordId }
    }

    /**
     * Returns a copy, so callers cannot reorder the cache, though the archive objects themselves
     * are shared.
     */
    fun getArchives(): List<ContactArchive> = ArrayList(archives)

    /**
     * 加载起名档案的记录列表到本地对应的档案中
     */
    fun loadRecords(callback: (() -> Unit)? = null)
    {
        val activity = AppContextHolder.instance.context
        val userId = UserSession.instance.userId
        val userToken = UniqueIdUtil.getUniqueId(activity)
        // Passes 1 and 200 as the last two request arguments; the result handler below replaces
        // the cache.
        PayApi.fetchRecordList(
            activity, tag,
            userToken, userId,
            "lorvero", "lorvero", 1, 200
        ) { resultModel: ResultModel<RecordModel>? ->
            val newArchives = ArrayList<ContactArchive>()

            // Records that `toArchive` cannot convert are silently dropped.
            resultModel?.list?.forEach { recordModel ->
                toArchive(recordModel)?.let {
                    newArchives.add(it)
                }
            }

            // The cache is cleared even when the result is null, so a failed fetch leaves it
            // empty; the callback runs in every case.
            archives.clear()
            if (newArchives.isNotEmpty())
            {
                archives.addAll(newArchives)
            }

            callback?.invoke()
        }
    }

    /**
     * 上传起名记录，并更新本地的档案列表
     */
    fun saveRecord(record: RecordModel, callback: ((Boolean, ContactArchive?) -> Unit)?)
    {
        val activity = AppContextHolder.instance.context
        // Identifies the user through `ContactArchiveManager`, not through `UserSession` and
        // `UniqueIdUtil` as `loadRecords` does.
        PayApi.addRecordModel(
            activity, ContactArchiveManager2::class.java.simpleName,
            ContactArchiveManager.instance.getUniqueId(),
            ContactArchiveManager.instance.getUserToken(),
            "lorvero", record,
        ) { resultModel: RecordModel? ->
            if (HtmlUtils.isNotNull(resultModel))
            {
                // Copies the server id onto the local record so the archive built below carries
                // it.
                record.id = resultModel!!.id
                val extension = record.extension
                // The server's `sunTime` overrides the local value only when it is non-empty.
                if (resultModel.extension != null
                    && !resultModel.extension.sunTime.isNullOrEmpty()
                ) {
                    extension.sunTime = resultModel.extension.sunTime
                    record.extension = extension
                }

                // If conversion fails, the method returns without invoking the callback.
                val contactArchive = toArchive(record) ?: return@addRecordModel

                val recordId = record.id
                // On a duplicate `recordId`, the cached archive is kept and the new one is not
                // inserted, yet the callback still receives the new object.
                if (!containsRecord(recordId)) {
                    // For example, cache [example, A] becomes [example, new, A], while cache [A]
                    // becomes [new, A].
                    if (archives.isNotEmpty() && archives[0].isExample) {
                        archives.add(1, contactArchive)
                    } else {
                        archives.add(0, contactArchive)
                    }
                }

                callback?.invoke(true, contactArchive)
            } else {
                // A null response shows a toast and reports `(false, null)`.
                ToastHelper.showToastRes(activity, R.string.archive_input_add_failed)
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * 支付起名记录
     */
    fun payForRecord(
        activity: FragmentActivity,
        recordId: String,
        callback: ((PayOrderModel) -> Unit)?
    ) {
        // `savePaidLorveroItems` compares against this same id literal, so both must stay in sync.
        val productId = "103670061"
        val products = PayParams.Products(productId)
        products.parameters = JsonObject()
        val productList = listOf(products)

        val payParams = PayParams.genPayParams(
            activity,
            AppHolder.lazyInstance.appConfig.payAppId,
            "lorvero",
            recordId,
            productList
        )
        // The `!!` throws if `genPayParams` returns null.
        CommonPayManager.startPayFlow(activity, payParams!!) { resultCode, data ->
            onPayResult(callback, resultCode, data)
        }
    }

    private fun onPayResult(
        callback: ((PayOrderModel) -> Unit)?,
        resultCode: Int,
        data: Intent?
    ) {
        // Payment counts only with `RESULT_OK`, non-null data and `pay_status` 2; any other
        // outcome returns without calling the callback.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val payStatus = data.getIntExtra("pay_status", 0)
            if (payStatus == 2) {
                // The `!!` throws if the order JSON is missing or cannot be parsed.
                val orderModel = JsonUtil.fromJson(data.getStringExtra("pay_order_data"), PayOrderModel::class.java)!!
                savePaidLorveroItems(orderModel)
                callback?.invoke(orderModel)
            }
        }
    }

    /**
     * Builds a fresh list of ids on every call, so the check is linear in the cache size.
     */
    private fun containsRecord(recordId: String): Boolean {
        val recordList = archives.map {
            it.recordId
        }
        return recordList.contains(recordId)
    }
    private fun savePaidLorveroItems(orderModel: PayOrderModel)
    {
        // With no cached archive for the order, nothing is recorded. Otherwise names are appended
        // in place, so repeated payments add duplicates.
        val archive = archives.find {
            it.recordId == orderModel.recordId
        } ?: return
        val services: MutableList<String> = archive.paidServiceItems

        // Each product with the id adds the three names that `hasAllPaidServices` looks for.
        orderModel.products.list.forEach {
            if ("103670061" == it.id) {
                services.add("zixuanqiming")
                services.add("tuijianqiming")
                services.add("tianjianghaoming")
            }
        }
    }

    private fun toArchive(recordModel: RecordModel): ContactArchive?
    {
        val contactArchive: ContactArchive
        // A failure in birthday parsing or construction shows a toast and returns null, so
        // `loadRecords` drops the record and `saveRecord` stops.
        try {
            val timestamp = PayResultHandler.parseBirthday(recordModel.birthday)
            val gender = if ("male" == recordModel.gender) 1 else 0
            contactArchive = ContactArchive(recordModel.familyName, timestamp, gender)
        } catch (e: Exception) {
            ToastUtils.showTextWithIcon("档案转换失败，同步迁移数据出错")
            return null
        }
        // An exception here keeps the archive with only the fields set before it, and the archive
        // is still returned.
        try {
            contactArchive.recordId = recordModel.id
            contactArchive.recordModelStr = recordModel.toJson()
            // A region id of "0" and a missing extension both become an empty string.
            contactArchive.appRealTimeRegionId =
                if (recordModel.extension?.appRegionId.orEmpty() == "0") "" else recordModel.extension?.appRegionId.orEmpty()
            contactArchive.appRealTimeValue = recordModel.extension?.sunTime
            contactArchive.groupId = recordModel.groupInfo?.groupId
            // Paid services come from the service names in the record, replacing any list the
            // archive had.
            val paidServiceItems: MutableList<String> = ArrayList()
            val serviceModels: ResultModel<ServiceModel>? = recordModel.services
            if (serviceModels != null) {
                val serviceModels2: List<ServiceModel>? = serviceModels.list
                if (serviceModels2 != null) {
                    for (serviceModel in serviceModels2) {
                        paidServiceItems.add(serviceModel.name)
                    }
                }
            }
            contactArchive.paidServiceItems = paidServiceItems
        } catch (e2: Exception) {
            ToastUtils.showTextWithIcon("档案转换失败，同步迁移数据出错")
        }

        return contactArchive
    }

    /**
     * 是否支付了起名中所有的服务
     */
    fun hasAllPaidServices(recordId: String): Boolean {
        // Returns false for an empty cache, and also for an unknown id, because the service list
        // is then null.
        if (archives.isEmpty()) {
            return false
        }

        var hasZixuan = false
        var hasTuijian = false
        var hasSky = false
        val contactArchive = findArchive(recordId)
        val paidServiceItems: MutableList<String>? = contactArchive?.paidServiceItems
        paidServiceItems?.forEach { item ->
            when (item) {
                "zixuanqiming" -> hasZixuan = true
                "tuijianqiming" -> hasTuijian = true
                "tianjianghaoming" -> hasSky = true
            }
        }

        return hasZixuan && hasTuijian && hasSky
    }

    //region 单例
    companion object {
        /**
         * Lazily created once under synchronization, the only way to obtain this class.
         */
        val instance: ContactArchiveManager2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ContactArchiveManager2()
        }
    }
    //endregion
}
