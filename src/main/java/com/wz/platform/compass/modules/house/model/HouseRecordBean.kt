package com.wz.platform.compass.modules.house.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** One saved 宅主分析 record of the house records list; its owner's data is the JSON of house_content. */
class HouseRecordBean(
    val id: Int = 0,
    @SerializedName("house_name") val houseName: String? = null,
    @SerializedName("house_content") val houseContent: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("is_pay") val isPay: Boolean = false,
) {
    /** The record's model, or null when its content is missing or not a record. */
    fun parseRecordModel(): HouseRecordModel? =
        try {
            Gson().fromJson(houseContent, HouseRecordModel::class.java)
        } catch (e: Exception) {
            null
        }
}

/** The house records list call's answer. */
class HouseRecordDto(val data: List<HouseRecordBean>? = null)
