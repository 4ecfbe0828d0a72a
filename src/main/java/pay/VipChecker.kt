package pay

import app.vip.VipManager
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import user.UserManager

/**
 * Whether the older edition's paid parts are open: a person's chart analyses when all the BaZi (or the full chart's)
 * services are bought for them, a year's 流年 when that year is, the user's own VIP.
 */
class VipChecker private constructor() {

    fun isVip(contact: Contacts.ContactsBean?): Boolean = contact != null && hasAll(contact, BAZI_SERVICE_ITEMS)

    fun isVip(userId: String?): Boolean = !userId.isNullOrEmpty() && userId == UserManager.getInstance().getUserId() && VipManager.getInstance().isPlatformVip()

    fun hasMingPanAll(contact: Contacts.ContactsBean?): Boolean = contact != null && hasAll(contact, SERVICE_ITEMS)

    /** Whether the person has bought the analysis item (marriage, cause, fortune, health ...). */
    fun isUnlocked(contact: Contacts.ContactsBean?, item: String): Boolean = contact != null && hasAll(contact, listOf(item))

    fun hasLiuNianYear(contact: Contacts.ContactsBean?, year: String): Boolean =
        contact?.services.orEmpty().any { it.service == "elrevan_year" && it.extend_info?.year == year }

    /** Whether the lunar month [month] (yyyyMM) of 流月 is bought for [contact]. */
    fun isMonthPaid(contact: Contacts.ContactsBean?, month: String): Boolean = month in getPaidMonths(contact)

    /** The lunar months (yyyyMM) of 流月 bought for [contact]. */
    fun getPaidMonths(contact: Contacts.ContactsBean?): List<String> =
        contact?.services.orEmpty().filter { it.service == "elrevan_month" }.mapNotNull { it.extend_info?.month }

    private fun hasAll(contact: Contacts.ContactsBean, items: List<String>): Boolean {
        val bought = contact.services.orEmpty().map { it.service }
        return items.all { it in bought }
    }

    companion object {
        /** The BaZi chart's analyses (性格, 财运, 婚恋, 事业, 健康), bought as one. */
        @JvmField
        val BAZI_SERVICE_ITEMS = listOf("bazi_all_analysis")

        /** The full ZiWei chart's services. */
        @JvmField
        val SERVICE_ITEMS = listOf("elrevan_all_analysis")

        private val instance = VipChecker()

        @JvmStatic
        fun getInstance() = instance
    }
}
