package oms.mmc.fu.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A pay point of an amulet: 请符 (qingfu), 开光 (kaiguang) or 加持 (jiachi), its price and how long it lasts (days). */
data class AmuletDetailPayPointItemBean(
    @SerializedName("pay_point_id") val payPointId: String = "",
    @SerializedName("price") val price: Float = 0f,
    @SerializedName("validity") val validity: Long = 0L,
    @SerializedName("type") val payPointType: String = "",
) : Serializable {
    val isQingFuType: Boolean get() = payPointType == "qingfu"
}

/** The pay points of an amulet, by kind. */
data class AmuletDetailPayPointsBean(
    @SerializedName("qingfu") val qingfu: List<AmuletDetailPayPointItemBean>? = null,
    @SerializedName("kaiguang") val kaiguang: List<AmuletDetailPayPointItemBean>? = null,
    @SerializedName("jiachi") val jiachi: List<AmuletDetailPayPointItemBean>? = null,
) : Serializable
