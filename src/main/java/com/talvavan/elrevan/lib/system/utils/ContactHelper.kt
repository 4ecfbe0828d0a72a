package com.talvavan.elrevan.lib.system.utils

import android.app.Activity
import navigation.NavigationHelper
import user.UserManager

/** Opens a chart page of the current person from the old contact list: the page's key is this app's module key. */
object ContactHelper {
    /** The list's own page names, as the app's module keys. */
    private val modules = mapOf("mingpan_zi_shen" to "elrevan_mingshu", "bazi" to "bazi_paipan", "bazi_analysis" to "bazi_mingshu")

    @JvmStatic
    fun mingPanKey() = "elrevan_paipan"

    @JvmStatic
    fun liuNianKey() = "elrevan_fortune_year"

    @JvmStatic
    fun liuYueYunShiKey() = "elrevan_fortune_month"

    @JvmStatic
    fun defaultPanKey() = "elrevan_index"

    /** Opens page [key], for the current person when [withContact]. */
    @JvmStatic
    fun launch(activity: Activity, key: String, withContact: Boolean) {
        val contact = if (withContact) UserManager.getInstance().getCurrentContact() else null
        NavigationHelper.openPage(activity, modules[key] ?: key, contact?.id)
    }
}
