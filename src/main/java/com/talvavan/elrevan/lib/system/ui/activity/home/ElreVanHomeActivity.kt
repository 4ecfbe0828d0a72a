package com.talvavan.elrevan.lib.system.ui.activity.home

import androidx.appcompat.app.AppCompatActivity
import app.util.AppContextHolder
import java.util.Calendar

/**
 * The older ZiWei app's home. Its screen is not in the tree; what other screens read of it is here: the 流年 year
 * on sale (this year) and the city the chart's true solar time is taken for (none chosen: empty).
 */
class ElreVanHomeActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val HOT_LIU_YEAR: Int = Calendar.getInstance().get(Calendar.YEAR)

        @JvmStatic
        fun getCity(): String = AppContextHolder.getInstance().context
            .getSharedPreferences("elrevan_home", 0).getString("city", "").orEmpty()
    }
}
