package com.velviria.elrevan.professionalpanlib

import app.config3.AppHolder

/**
 * The professional chart library's entry: which server the chart requests go to.
 */
class ElreVanProfessionalPanManager private constructor() {

    /** A debug build asks the sandbox server. */
    fun isTestEnvironment(): Boolean = AppHolder.getInstance().appConfig.isDebug

    // The analytics event ids of the chart screens (PanPeopleCounter): 飞星盘, 三合盘, 四化盘 shown, settings opened.
    fun getPeopleCode(): String = "pro_pan_feixing"
    fun getSanheCode(): String = "pro_pan_sanhe"
    fun getSihuaCode(): String = "pro_pan_sihua"
    fun getChangpansur(): String = "pro_pan_setting"

    companion object {
        private val instance = ElreVanProfessionalPanManager()

        @JvmStatic
        fun getInstance(): ElreVanProfessionalPanManager = instance
    }
}
