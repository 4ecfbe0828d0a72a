package oms.mmc.fu.bean

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One amulet a user holds (a record of the list "list_id"): its stage (请符, 开光, 加持), whether the
 * 加持 has run out, and the wish the user signed on it.
 */
data class AmuletDetailUserInfoBean(
    @SerializedName("list_id") val listId: String = "",
    @SerializedName("amulet_id") val amuletId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("status") val status: Int = STATUS_QINGFU,
    @SerializedName("is_expired") val expired: Int = 0,
    @SerializedName("wish_name") val wishName: String = "",
    @SerializedName("wish_birthday") val wishBirthday: String = "",
    @SerializedName("wish_address") val wishAddress: String = "",
    @SerializedName("wish_content") val wishContent: String = "",
    @SerializedName("wish_old_birthday") val wishOldVersionBirthday: String = "",
    @SerializedName("extra_info") val extraInfo: String? = null,
) : Serializable {
    val isQingFuStatus: Boolean get() = status == STATUS_QINGFU
    val isKaiGuangStatus: Boolean get() = status == STATUS_KAIGUANG
    val isJiaChiStatus: Boolean get() = status == STATUS_JIACHI
    val isExpired: Boolean get() = expired == 1
    val isAlreadySubmitUserInfo: Boolean get() = wishName.isNotEmpty()

    /** The wish birthday for display, or the text an older version stored. */
    fun getWishBirthShowStr(context: Context): String = wishBirthday.ifEmpty { wishOldVersionBirthday }

    companion object {
        const val STATUS_QINGFU = 1
        const val STATUS_KAIGUANG = 2
        const val STATUS_JIACHI = 3
    }
}
