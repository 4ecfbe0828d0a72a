/*
 * Reads channel identifiers from the packaged channel string, a semicolon-separated value from
 * ChannelReader, with position 0 the Umeng channel, 1 the market ID and 2 the market channel. When
 * that string is missing or has fewer than three parts, each getter falls back to an application
 * meta-data entry in the manifest.
 */
package com.wz.platform.base.util

import android.content.pm.PackageManager
import android.text.TextUtils
import app.util.AppContextHolder
import channel.ChannelReader

/**
 * 渠道工具类。
 */
object ChannelHelper {

    /**
     * 获取市场 ID：优先从渠道信息解析，回退到 Manifest。
     */
    fun getMarketId(): String {
        // With no channel part the fallback int becomes text, so a missing or unreadable MARKET_ID
        // yields "0".
        val partMarketId = getChannelPart(1)
        return if (partMarketId.isNotEmpty()) partMarketId else getMetaInt("MARKET_ID").toString()
    }

    /**
     * 获取友盟统计渠道：优先从渠道信息解析，回退到 Manifest。
     */
    fun getUmengChannel(): String {
        // An empty part 0 falls back to UMENG_CHANNEL.
        val umengChannel = getChannelPart(0)
        return if (umengChannel.isNotEmpty()) umengChannel else getMetaString("UMENG_CHANNEL")
    }

    /**
     * 获取市场渠道：优先从渠道信息解析，回退到 Manifest。
     */
    fun getMarketChannel(): String {
        // Also the value AppCheckConfig caches as its channel.
        val yuncChannel = getChannelPart(2)
        return if (yuncChannel.isNotEmpty()) yuncChannel else getMetaString("MARKET_CHANNEL")
    }

    /**
     * Exact, case-sensitive comparison against the resolved market channel.
     */
    @JvmStatic
    fun isHuaweiMarket(): Boolean = "android_huawei_market" == getMarketChannel()

    @JvmStatic
    fun isAndroidTestMarket(): Boolean = "android_app_test_market" == getMarketChannel()

    // ──────────────────────────────────────────────
    // 内部工具方法
    // ──────────────────────────────────────────────

    /** 从 Manifest meta-data 中读取整型值。 */
    @JvmStatic
    fun getMetaInt(key: String?): Int {
        // A missing key yields 0 from Bundle.getInt; a null metaData or lookup failure is caught
        // and also yields 0.
        val context = AppContextHolder.getInstance().context
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData.getInt(key)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /** 从 Manifest meta-data 中读取字符串值。 */
    @JvmStatic
    fun getMetaString(key: String?): String {
        val context = AppContextHolder.getInstance().context
        return try {
            // The template renders a null value as the text "null"; only an exception yields "".
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            "${info.metaData.getString(key)}"
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** 从渠道信息中按分号分段，取指定位置的字符串。 */
    private fun getChannelPart(index: Int): String {
        // An empty or null channel string gives "" for every index.
        val channel = ChannelReader.getChannel(AppContextHolder.getInstance().context)
        if (TextUtils.isEmpty(channel)) return ""
        val parts = channel.split(";")
        // At least three parts are required: "u;1;m" gives "m" for index 2, while "u;1" gives ""
        // even for index 0.
        return if (parts.size > 2 && index < parts.size) parts[index] else ""
    }
}
