/*
 * Keeps compass settings under fixed string keys through SpUtils' static getters and putters,
 * behind one eagerly created shared instance. Each getter and setter pair repeats its key literal,
 * so renaming a key means editing both places, or reads will miss earlier writes.
 */
package app.compass.store

import com.wz.platform.base.util.SpUtils

/**
 * 罗盘设置 SharePreference
 */
class CompassPrefs : SpUtils() {

    companion object {
        private val instance = CompassPrefs()

        @JvmStatic
        fun getInstance(): CompassPrefs = instance
    }

    private val arouterFlag = "temp_597_clear_arouter_flag"

    // -----------------------------------------
    // PUBLIC EXT
    // -----------------------------------------

    // 默认样式
    fun getDefaultPicture(): String = SpUtils.getData("compass_default_picture", "")
    fun setDefaultPicture(pictureTag: String) {
        SpUtils.putString("compass_default_picture", pictureTag)
    }

    // 普通用户默认风水类型
    fun getSelectedType(): Int = SpUtils.getInt("compass_selected_type", 1)
    /**
     * Until this is first called, reads fall back to type 1.
     */
    fun setSelectedType(type: Int) {
        SpUtils.putInt("compass_selected_type", type)
    }

    fun getSelectedBackground(): String = SpUtils.getData("compass_selected_background", "")
    fun setSelectedBackground(bgUrl: String) {
        SpUtils.putString("compass_selected_background", bgUrl)
    }

    // 是否已订阅风水算命
    fun getIsSubscribeCompass(): Boolean = SpUtils.getBoolean("is_subscribe_gaoji_dorrorel", false)
    fun setIsSubscribeCompass(isSubscribe: Boolean) {
        SpUtils.putBoolean("is_subscribe_gaoji_dorrorel", isSubscribe)
    }

    // 是否显示订阅页
    fun setIsShowSubscribe(show: Boolean) {
        // Only written here; nothing in this class reads this key back.
        SpUtils.putBoolean("is_show_subscribe_dialog", show)
    }

    // arouter 缓存清理标记
    fun isArouterHasClear(): Boolean = SpUtils.getBoolean(arouterFlag, false)
    /**
     * Stores true, after which isArouterHasClear returns true; before the first call it reads
     * false.
     */
    fun clearArouterFlag() {
        SpUtils.putBoolean(arouterFlag, true)
    }

}
