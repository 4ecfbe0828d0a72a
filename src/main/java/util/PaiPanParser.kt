package util

import com.google.gson.Gson
import com.velviria.ziweidoushu.bazipaipan.bean.PaiPanBean
import net.sydalor.CallbackResult

/** PaiPanApi's answer text as PaiPanBean; null when there is none or it is not one. */
object PaiPanParser {

    @JvmStatic
    fun parse(response: CallbackResult<String>?): PaiPanBean? = try {
        response?.body?.let { Gson().fromJson(it, PaiPanBean::class.java) }
    } catch (e: Exception) {
        null
    }
}
