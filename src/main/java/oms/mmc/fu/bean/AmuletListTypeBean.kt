/*
 * Gson models of the amulet list, with categories that each hold amulets. It also has the response
 * wrappers that carry a code, a message and data for the list and for the user's held amulets.
 * Every field has a default, so a missing key leaves an empty string, zero or null.
 */
package oms.mmc.fu.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A category of the amulet list and the amulets in it. */
data class AmuletListTypeBean(
    @SerializedName("category_id") val categoryId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("list") val list: List<AmuletListItemBean>? = null,
) : Serializable

/** An amulet in the list. */
data class AmuletListItemBean(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("effect_short") val effectShort: String = "",
) : Serializable

/**
 * data holds nullable categories, so callers must skip null entries.
 */
data class AmuletListResBean(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("data") val data: MutableList<AmuletListTypeBean?>? = null,
) : Serializable

data class MyAmuletInfoResBean(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("data") val data: MutableList<AmuletDetailUserInfoBean>? = null,
) : Serializable
