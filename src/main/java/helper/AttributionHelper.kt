package helper

import android.content.Context
import com.adjust.sdk.Adjust
import oms.mmc.util.DeviceUtils

/**
 * The install's attribution (Adjust): its ad id, kept once known, and the ids the statistics are tagged with; the
 * LTV channel is Adjust's ad id, the custom id this device's id.
 */
class AttributionHelper private constructor() {

    private fun prefs(context: Context?) = context?.getSharedPreferences("attribution", Context.MODE_PRIVATE)

    fun requestLtv(context: Context?, callback: (String?) -> Unit) = callback(Adjust.getAdid() ?: getAdid(context))

    fun requestCustomId(context: Context?, callback: (String?) -> Unit) = callback(context?.let { DeviceUtils.getDeviceId(it) })

    fun getAdid(context: Context?): String? = prefs(context)?.getString("adid", null)

    fun saveAdid(context: Context?, adid: String?) {
        prefs(context)?.edit()?.putString("adid", adid)?.apply()
    }

    companion object {
        private val instance = AttributionHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
