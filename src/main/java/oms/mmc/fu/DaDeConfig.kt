/*
 * Holds the values DaDeManager reads during init: ids, channel data, an optional AmuletPayHandler
 * and two flags, filled through a fluent builder.
 */
package oms.mmc.fu

import app.amulet.AmuletPayHandler

/**
 * 大德管家配置
 */
class DaDeConfig {
    /**
     * Setters are private, so values change only through the with methods, each returning this via
     * apply so calls chain.
     */
    var appId: String = ""
        private set
    var v3Id: String = ""
        private set
    var channel: String = ""
        private set

    var channelCode: String = ""
        private set

    var eventHandler: AmuletPayHandler? = null
        private set

    var debug: Boolean = false
        private set

    /**
     * No with method sets enabled, so it keeps its default of true.
     */
    var enabled: Boolean = true
        private set

    /** This build is the Google Play edition (package gmpay): amulet purchases end as Google Play purchases. */
    val isGmVersion: Boolean = true

    fun withAppId(id: String) = apply { this.appId = id }

    fun withV3Id(id: String) = apply { this.v3Id = id }

    fun withChannelCode(channelCode: String) = apply { this.channelCode = channelCode }

    fun withEventHandler(eventHandler: AmuletPayHandler) =
        apply { this.eventHandler = eventHandler }

    fun withDebug(debug: Boolean) = apply { this.debug = debug }

    fun withChannel(channel: String) = apply { this.channel = channel }
}
