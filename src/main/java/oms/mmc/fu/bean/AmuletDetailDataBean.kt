package oms.mmc.fu.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An amulet's detail: its art, effect, pay points, the wish fields it asks for and the user's records of it. */
data class AmuletDetailDataBean(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("effect") val effect: String = "",
    @SerializedName("effect_short") val effectShort: String = "",
    @SerializedName("buy_num") val buyNum: Int = 0,
    @SerializedName("pack") val pack: List<String>? = null,
    @SerializedName("pay_points") val payPoints: AmuletDetailPayPointsBean? = null,
    @SerializedName("extra_fill_params") val extraFillParams: List<AmuletExtraFillParam> = emptyList(),
    @SerializedName("amulet_users") var amuletUsers: MutableList<AmuletDetailUserInfoBean>? = null,
) : Serializable {
    /** A package holds several amulets (pack lists their images). */
    val isPackageAmulet: Boolean get() = !pack.isNullOrEmpty()
    val packImageUrls: List<String> get() = pack ?: emptyList()
    val userFuRecordCount: Int get() = amuletUsers?.size ?: 0
    val isHasQingFuRecord: Boolean get() = userFuRecordCount > 0

    fun getPackageIndexImageUrl(index: Int): String? = pack?.getOrNull(index)
}

/** A wish field that the amulet asks for beyond name, birthday and address ("name", "date" or "address"). */
data class AmuletExtraFillParam(
    @SerializedName("type") val type: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("value") var value: String = "",
) : Serializable

data class AmuletDetailResBean(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("data") val data: AmuletDetailDataBean? = null,
) : Serializable
