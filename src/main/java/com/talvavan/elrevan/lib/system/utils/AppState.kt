package com.talvavan.elrevan.lib.system.utils

import android.content.Context
import app.util.AppContextHolder
import app.vip.VipManager

/**
 * The old 紫微 library's app-wide flags, kept in the app's preferences so that they outlive the screen that set them.
 */
class AppState private constructor() {

    companion object {
        private val INSTANCE = AppState()

        @JvmStatic
        fun getInstance(): AppState = INSTANCE
    }

    private val preferences
        get() = AppContextHolder.getInstance().context.getSharedPreferences("elrevan_app_state", Context.MODE_PRIVATE)

    /** Whether the user has paid 合盘 records (set from the records the pay service lists). */
    fun setHePanPaid(paid: Boolean) = preferences.edit().putBoolean("hepan_paid", paid).apply()

    /** Whether the user has 合盘 records to open. */
    fun setHasHePanRecords(has: Boolean) = preferences.edit().putBoolean("hepan_has_records", has).apply()

    /** A paid VIP order not yet tied to an account (kept until the user signs in and it is bound). */
    fun getOrderId(): String = preferences.getString("vip_order_id", "") ?: ""

    fun saveOrderId(orderId: String?) = preferences.edit().putString("vip_order_id", orderId ?: "").apply()

    /** Whether VIP's coupons are still to be fetched. */
    fun isNeedGetCoupon(): Boolean = preferences.getBoolean("vip_need_coupon", false)

    fun setNeedGetCoupon(need: Boolean) = preferences.edit().putBoolean("vip_need_coupon", need).apply()

    /** The ids of the persons whose records the VIP unlocked (comma-separated, in the order of the unlock records). */
    fun getUnlockedContactIds(): String = preferences.getString("unlocked_contact_ids", "") ?: ""

    /** Whether the user's last person was deleted, leaving none. */
    fun setContactsEmpty(empty: Boolean) = preferences.edit().putBoolean("contacts_empty", empty).apply()

    /** Whether an unpaid chart page may offer its pay again on leaving: once a day (a day after the last offer). */
    fun shouldShowPayReminder(): Boolean =
        System.currentTimeMillis() - preferences.getLong("pay_reminder_time", 0L) >= 24 * 60 * 60 * 1000L

    fun setPayReminderTime(time: Long) = preferences.edit().putLong("pay_reminder_time", time).apply()

    /** Whether the user is a VIP member (the platform's VIP). */
    fun isMember(): Boolean = VipManager.getInstance().isPlatformVip()

    /** Whether a 命盘 analysis page is showing. */
    fun setAnalysisShowing(showing: Boolean) = preferences.edit().putBoolean("analysis_showing", showing).apply()

    /** The daily page's request for a review: pending, done, or refused. */
    fun isCommentPending(): Boolean = preferences.getBoolean("comment_pending", false)

    fun clearCommentPending() = preferences.edit().putBoolean("comment_pending", false).apply()

    fun hasCommented(): Boolean = preferences.getBoolean("commented", false)

    fun setCommented() = preferences.edit().putBoolean("commented", true).apply()

    fun isCommentRefused(): Boolean = preferences.getBoolean("comment_refused", false)

    /** The account's data is to be loaded again (set when the sign-in lapsed). */
    fun setNeedRefresh(need: Boolean) = preferences.edit().putBoolean("need_refresh", need).apply()

    /** The user is to be asked to sign in again (the sign-in lapsed). */
    fun isNeedLoginAgain(): Boolean = preferences.getBoolean("need_login_again", false)

    fun setNeedLoginAgain(need: Boolean) = preferences.edit().putBoolean("need_login_again", need).apply()

    fun setLoggedIn(loggedIn: Boolean) = preferences.edit().putBoolean("logged_in", loggedIn).apply()

    fun setUserInfoLoaded(loaded: Boolean) = preferences.edit().putBoolean("user_info_loaded", loaded).apply()
}
