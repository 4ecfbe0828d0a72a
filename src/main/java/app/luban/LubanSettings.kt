/*
 * Persists ruler size and one-time flags through SpUtils key-value getters and setters, behind one
 * shared instance.
 */
package app.luban

import app.ruler.SizeConstants
import com.wz.platform.base.util.SpUtils

/**
 * 现代化鲁班尺设置参数
 */
class LubanSettings : SpUtils() {

    companion object {
        /**
         * Created with the companion, so getInstance always returns this one object.
         */
        private val INSTANCE = LubanSettings()
        
        fun getInstance(): LubanSettings = INSTANCE
    }

    /**
     * 是否第一次设置宴
     */
    val isFirstSetMeal: Boolean
        get() = getBoolean("FIRST_SET_MEAL", true)

    /**
     * 获取鲁班尺尺寸
     */
    fun getLubanRulerCunMm(): Float {
        // The default applies only while MODERN_LUBAN_RULER_CUN_MM has never been written.
        val defaultValue = SizeConstants.defaultRulerCunMm()
        return getFloat("MODERN_LUBAN_RULER_CUN_MM", defaultValue)
    }

    /**
     * 标记已显示鲁班尺引导
     */
    fun markLubanGuideShown() {
        putBoolean("FIRST_GUIDE_LUBANCHI", false)
    }

    /**
     * 标记首次设置宴完成
     */
    fun markFirstSetMealDone() {
        // After this call, isFirstSetMeal reads false.
        putBoolean("FIRST_SET_MEAL", false)
    }

    /**
     * 设置鲁班尺尺寸
     */
    fun setLubanRulerCunMm(cunMm: Float) {
        putFloat("MODERN_LUBAN_RULER_CUN_MM", cunMm)
    }
}
