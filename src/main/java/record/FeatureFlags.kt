package record

import android.content.Context
import oms.mmc.fortunetelling.independent.base.utils.PreferenceHelper

/** Marks that the user has opened the home's 流年 or 流月 entry (kept in the old editions' preferences). */
object FeatureFlags {
    @JvmStatic
    fun getLiuNianKey() = "home_liunian_opened"

    @JvmStatic
    fun getLiuYueKey() = "home_liuyue_opened"

    @JvmStatic
    fun setFlag(context: Context?, key: String, value: Boolean) = PreferenceHelper.putBoolean(key, value)
}
