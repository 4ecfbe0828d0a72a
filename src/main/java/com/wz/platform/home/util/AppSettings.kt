/*
 * Wraps SpUtils key-value storage in typed properties. Each property is bound to one fixed key and
 * returns its default when that key was never written. Callers share one lazily created instance
 * through getInstance.
 */
package com.wz.platform.home.util

import com.wz.platform.base.util.SpUtils

class AppSettings : SpUtils() {
    /**
     * Defaults to false, so a fresh install reads as not having agreed.
     */
    var isAgreePrivacy: Boolean
        get() = getBoolean("IS_AGREE_PRIVACY", false)
        set(value) { putBoolean("IS_AGREE_PRIVACY", value) }

    var isNotifyOpen: Boolean
        get() = getBoolean("is_open_notify", true)
        set(value) { putBoolean("is_open_notify", value) }

    /**
     * Read-only here; it reads true until some other code writes that key.
     */
    val isRecommendOpen: Boolean
        get() = getBoolean("is_open_recommend", true)

    /**
     * This and the other time properties read 0L until first set.
     */
    var installAppTime: Long
        get() = getLong("install_app_time", 0L)
        set(value) { putLong("install_app_time", value) }


    var lastLoginDialogTime: Long
        get() = getLong("last_show_guide_login_dialog_time", 0L)
        set(value) { putLong("last_show_guide_login_dialog_time", value) }

    /** Last time the month-fortune pay guide was shown. */
    var lastMonthFortunePayTime: Long
        get() = getLong("last_show_guide_month_fortune_pay_time", 0L)
        set(value) { putLong("last_show_guide_month_fortune_pay_time", value) }

    /** Last time the mingshu-pay guide was shown. */
    var lastMingshuPayTime: Long
        get() = getLong("last_show_guide_mingshu_pay_time", 0L)
        set(value) { putLong("last_show_guide_mingshu_pay_time", value) }

    /** Whether the new-user guide has been shown. */
    var isShowedNewUserGuide: Boolean
        get() = getBoolean("is_showed_new_user_guide", false)
        set(value) { putBoolean("is_showed_new_user_guide", value) }

    companion object {
        /**
         * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls get
         * the same instance.
         */
        private val instanceHolder = lazy { AppSettings() }
        fun getInstance(): AppSettings = instanceHolder.value
    }

    /** 上次点击月费升级取消按钮的时间 */
    var lastMonthUpgradeCancelTime: Long
        get() = getLong("last_click_month_upgrade_cancel_time", 0L)
        set(value) { putLong("last_click_month_upgrade_cancel_time", value) }

    /** 上次展示月费升级弹窗的时间 */
    var lastMonthUpgradeSubTime: Long
        get() = getLong("last_show_month_upgrade_sub_time", 0L)
        set(value) { putLong("last_show_month_upgrade_sub_time", value) }

    /** 上次抽灵签的日期与序号 */
    var lingQianDayIndex: String
        get() = getData("key_ling_qian_day_index", "")
        set(dayAndIndex) { putString("key_ling_qian_day_index", dayAndIndex) }
}
