package config

import app.util.AppContextHolder
import oms.mmc.util.DeviceIdHelper
import oms.mmc.util.VisitorManager

/**
 * The app's identity towards its web pages: the install's visitor id and the device's client id.
 */
class ServiceConfig private constructor() {

    fun getVisitorId(): String = VisitorManager.getInstance().getVisitorId(AppContextHolder.getInstance().context)

    fun getClientId(): String = DeviceIdHelper.getDeviceSn(AppContextHolder.getInstance().context)

    companion object {
        private val instance = ServiceConfig()

        @JvmStatic
        fun getInstance(): ServiceConfig = instance
    }
}
