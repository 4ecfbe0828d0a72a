package oms.mmc.fu.bean

import android.content.Context
import java.io.Serializable

/**
 * The wish form of a record: the user's own fields, the amulet's extra fields (name, date, address)
 * on a second page when it asks for them, and the family names that amulet 69 asks for.
 */
class UserAmuletWishDataBean : Serializable {
    var wishName: String = ""
    var wishBirthday: String = ""
    var wishAddress: String = ""
    var wishContent: String = ""
    var originBirthdayText: String = ""
    var familyNames: String = ""
    var extraParams: List<AmuletExtraFillParam>? = null
    var extraNameParams: AmuletExtraFillParam? = null
    var extraBirthParams: AmuletExtraFillParam? = null
    var extraAddressParams: AmuletExtraFillParam? = null
    var isNeedEditNextPage: Boolean = false
    var isNeedEditFamilyFamilyInfo: Boolean = false

    /** The birthday for display: the one entered, else what an older version stored. */
    fun getWishBirthShowStr(context: Context): String = wishBirthday.ifEmpty { originBirthdayText }

    fun getExtraBirthShowStr(context: Context): String = extraBirthParams?.value.orEmpty()
}
