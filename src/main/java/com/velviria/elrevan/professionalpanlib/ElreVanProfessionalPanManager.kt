package com.velviria.elrevan.professionalpanlib

import app.config3.AppHolder

/**
 * The professional chart library's entry: which server the chart requests go to.
 */
class ElreVanProfessionalPanManager private constructor() {

    /** A debug build asks the sandbox server. */
    fun isTestEnvironment(): Boolean = AppHolder.getInstance().appConfig.isDebug

    companion object {
        private val instance = ElreVanProfessionalPanManager()

        @JvmStatic
        fun getInstance(): ElreVanProfessionalPanManager = instance
    }
}
