/*
 * Stores smart compass tip data, switches and the style choice under string keys via SpUtils,
 * behind one eagerly built shared instance. Tip data keys join a fixed prefix with the upper-cased
 * type. isTipOpen and isNewCompassOpen have no setter here and read true until written elsewhere,
 * as does isSkyTenOpen until it is set.
 */
package app.compass.store

import com.wz.platform.base.util.SpUtils
import java.util.Locale

/**
 * 罗盘设置 SharePreference
 */
class CompassSmartStore : SpUtils() {

    companion object {
        private val instance = CompassSmartStore()

        @JvmStatic
        fun getInstance(): CompassSmartStore = instance
    }

    // -----------------------------------------
    // PUBLIC EXT
    // -----------------------------------------

    // 智能罗盘提示数据
    fun getTipData(type: String): String = SpUtils.getData("SMART_COMPASS_TIP_${type.uppercase(Locale.ROOT)}", "")
    /**
     * Uppercasing with Locale.ROOT keeps the key the same in every device locale. For example,
     * type "fen_jin" or "FEN_jin" both map to SMART_COMPASS_TIP_FEN_JIN, so they share one entry.
     */
    fun setTipData(type: String, json: String) {
        SpUtils.putString("SMART_COMPASS_TIP_${type.uppercase(Locale.ROOT)}", json)
    }

    // 罗盘提示开关
    val isTipOpen: Boolean get() = SpUtils.getBoolean("SMART_COMPASS_TIP_OPEN", true)

    // 是否第一次显示
    val isFirstEnter: Boolean get() = SpUtils.getBoolean("is_first_enter_caiwei", true)
    /**
     * isFirstEnter reads true until this stores false.
     */
    fun setFirstEnter(firstEnter: Boolean) {
        SpUtils.putBoolean("is_first_enter_caiwei", firstEnter)
    }

    // 新老罗盘开关
    val isNewCompassOpen: Boolean get() = SpUtils.getBoolean("SMART_COMPASS_NEW_COMPASS_OPEN", true)

    // 罗盘样式选择
    val tipType: String get() = SpUtils.getData("SMART_COMPASS_TIP_TYPE", "fen_jin")
    /**
     * Until this is called, tipType reads "fen_jin".
     */
    fun setTipType(type: String) {
        SpUtils.putString("SMART_COMPASS_TIP_TYPE", type)
    }

    // -----------------------------------------
    // NEW EXT
    // -----------------------------------------

    // 存储智能罗盘信息
    val smartCompassInfo: String get() = SpUtils.getData("SMART_COMPASS_INFO", "")
    fun setSmartCompassInfo(json: String) {
        SpUtils.putString("SMART_COMPASS_INFO", json)
    }

    // 天机罗盘是否打开
    var isSkyTenOpen: Boolean
        get() = SpUtils.getBoolean("SMART_COMPASS_SKY_TEN_OPEN", true)
        set(isOpen) = SpUtils.putBoolean("SMART_COMPASS_SKY_TEN_OPEN", isOpen)

}
