/*
 * Posts history record requests to three endpoints, listing a page, uploading a compressed image
 * with its angle, and deleting by id, and reports through Kotlin lambdas. Each lambda runs only
 * from the HTTP callback and only on the outcomes each method handles, so on some results the
 * caller hears nothing. Upload and delete also show toasts using the given context.
 */
package app.history

import android.content.Context
import http.HttpClient
import api.ApiUrls
import callback.JsonCallback
import app.pay.ToastHelper
import oms.mmc.luck_lijichi.lijichi.model.bean.AddHistoryRecordResult
import oms.mmc.luck_lijichi.lijichi.model.bean.HistoryRecordResult
import net.sydalor.CallbackResult
import java.io.File
import compressor.ImageCompressor

object HistoryRecordRepository {

    /**
     * Sends the page with a fixed page size of 10; the lambda receives the body only when the
     * response is non-null and successful, and is not called on error since onError is not
     * overridden.
     */
    @JvmStatic
    fun fetchHistoryRecords(
        page: Int,
        callback: (HistoryRecordResult) -> Unit
    ) {
        HttpClient.post(ApiUrls.houseTypeListUrl)
            .params("page", page)
            .params("per_page", 10)
            .execute(object : JsonCallback<HistoryRecordResult>() {
                override fun onSuccess(response: CallbackResult<HistoryRecordResult>?) {
                    if (response != null && response.isSuccessful) {
                        val body = response.body
                        callback.invoke(body)
                    }
                }

            })
    }

    @JvmStatic
    fun uploadHistoryImage(
        context: Context?,
        houseName: String,
        degrees: Float,
        file: File,
        callback: (Boolean) -> Unit
    ) {
        // A null context returns at once without calling the lambda.
        val ctx = context ?: return
        val compressed = ImageCompressor.create(ctx, file).withQuality().compress()
        val files = arrayOf(compressed)
        // Degrees go out twice: 123.7f sends degrees 123, truncated by toInt, and precise_degrees
        // "123.7".
        HttpClient.post(ApiUrls.houseTypeAddUrl)
            .params("type", "2")
            .params("degrees", degrees.toInt())
            .params("precise_degrees", degrees.toString())
            .params("house_name", houseName)
            .addFileParams("img", files.toList())
            .execute(object : JsonCallback<AddHistoryRecordResult>() {
                override fun onError(response: CallbackResult<AddHistoryRecordResult>?) {
                    super.onError(response)
                    ToastHelper.showToastText(ctx, "上传失败")
                    callback.invoke(false)
                }

                // Status "ok" means true and anything else false; a null or unsuccessful response
                // gives neither toast nor callback.
                override fun onSuccess(response: CallbackResult<AddHistoryRecordResult>?) {
                    if (response != null && response.isSuccessful) {
                        val body = response.body
                        if (body.status == "ok") {
                            ToastHelper.showToastText(ctx, "上传成功")
                            callback.invoke(true)
                        } else {
                            ToastHelper.showToastText(ctx, "上传失败")
                            callback.invoke(false)
                        }
                    }
                }

            })
    }

    /**
     * Returns silently on a null context; the lambda takes no result and runs only after a
     * successful response, alongside a toast.
     */
    @JvmStatic
    fun deleteHistoryRecord(
        context: Context?,
        id: String,
        callback: () -> Unit
    ) {
        val ctx = context ?: return
        HttpClient.post(ApiUrls.houseTypeDelUrl)
            .params("id", id)
            .execute(object : JsonCallback<Any>() {
                override fun onSuccess(response: CallbackResult<Any>?) {
                    if (response != null && response.isSuccessful) {
                        ToastHelper.showToastText(ctx, "删除成功")
                        callback.invoke()
                    }
                }
            })
    }

}
