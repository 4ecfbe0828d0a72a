package com.talvavan.elrevan.lib.system.utils

import android.content.Context

/** The help centre's page, beside the about-us and disclaimer pages of the settings. */
object HelpUrlHelper {
    @JvmStatic
    fun getHelpUrl(context: Context): String = "https://m.company.example/Index/help?lang=zh-tw"
}
