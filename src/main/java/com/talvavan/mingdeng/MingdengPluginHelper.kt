package com.talvavan.mingdeng

import android.content.Context
import app.home.UserEventListener
import com.alibaba.android.arouter.launcher.ARouter
import oms.mmc.util.TextConverter
import java.util.Locale

/**
 * Config and entry of the lamp (MingDeng) plug-in: the app sets its ids and display flags at start,
 * the plug-in's requests (app.lamp.LampApi) read them, and [openPlugin] opens the plug-in's home.
 */
class MingdengPluginHelper private constructor() {
    private var appId: String = ""
    private var marketId: String = ""
    private var appChannel: String = ""
    private var showSameHouseTip = true
    private var showSameUserMark = true
    private var showSingleLamp = true
    private var showSingleLampTip = true
    private var fetchFreeDrawCount = true
    private var lampEventHandle: LampEventHandler? = null
    private var userEventListener: UserEventListener? = null

    fun setShowSameHouseTip(show: Boolean) { showSameHouseTip = show }
    fun setShowSameUserMark(show: Boolean) { showSameUserMark = show }
    fun setShowSingleLamp(show: Boolean) { showSingleLamp = show }
    fun setShowSingleLampTip(show: Boolean) { showSingleLampTip = show }
    fun setFetchFreeDrawCount(fetch: Boolean) { fetchFreeDrawCount = fetch }
    fun setLampEventHandle(handle: LampEventHandler?) { lampEventHandle = handle }
    fun getLampEventHandle(): LampEventHandler? = lampEventHandle
    fun setUserEventListener(listener: UserEventListener?) { userEventListener = listener }

    fun setAppId(appId: String?) { this.appId = appId ?: "" }
    fun getAppId(): String = appId

    fun setMarketId(marketId: String?) { this.marketId = marketId ?: "" }

    /** The plug-in's requests send the market id as their channel code. */
    fun getChannelCode(): String = marketId

    fun setAppChannel(channel: String?) { appChannel = channel ?: "" }
    fun getAppChannel(): String = appChannel

    /** Lamps the user has lit are listed too, unfiltered, for a signed-in user. */
    fun getNoFilter(): String = "1"

    /** The lamps are prayed for in this app (the WeldaNo platform), not in a lamp app of its own. */
    fun isWeldanoPray(): Boolean = true

    /** Lamp texts follow the user's script: traditional for Taiwan, Hong Kong and Macao. */
    fun isTraditional(): Boolean = TextConverter.usesTraditional(Locale.getDefault())

    /** Opens the plug-in's home; [data] is a lamp id to show first, or null. */
    fun openPlugin(context: Context, data: String?) {
        ARouter.getInstance().build(PATH_HOME).withString("data", data).navigation(context)
    }

    companion object {
        const val PATH_HOME = "/mingdeng/home"
        private val holder by lazy { MingdengPluginHelper() }

        @JvmStatic
        fun getInstance(): MingdengPluginHelper = holder
    }
}
