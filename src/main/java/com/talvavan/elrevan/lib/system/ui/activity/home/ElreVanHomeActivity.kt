package com.talvavan.elrevan.lib.system.ui.activity.home

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.util.AppContextHolder
import com.talvavan.elrevan.lib.system.ui.fragment.CalraVioTabFragment
import com.talvavan.elrevan.lib.system.ui.fragment.ElreVanYunShiFragment
import com.talvavan.elrevan.lib.system.ui.fragment.ElreVanMineFragment
import com.talvavan.elrevan.lib.system.ui.fragment.MDMainFragment
import com.talvavan.elrevan.lib.system.ui.fragment.home.ElreVanMainNewFragment
import java.util.Calendar
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import user.UserManager

/**
 * The older ZiWei app's home: its tabs (each a server-configured page or the user's own page) over a bottom tab bar;
 * a tab's page is made when it is first chosen and kept. What other screens read of it is in its companion: the
 * current person (命主), the year shown, the 流年 year on sale and the city the chart's true solar time is taken for.
 */
class ElreVanHomeActivity : AppCompatActivity() {

    /** The tabs: title and page, in the order shown. */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.elrevan_home_tab_cesuan to { CalraVioTabFragment() },
        R.string.zi_wei1 to { ElreVanMainNewFragment() },
        R.string.elrevan_plug_day_title to { ElreVanYunShiFragment() },
        R.string.home_tabs_paid_mine to { ElreVanMineFragment() },
        R.string.md_tab_mingdeng to { MDMainFragment() },
    )
    private val tabViews = ArrayList<TextView>()

    var currentTab = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_elrevan_home)
        val bar = findViewById<LinearLayout>(R.id.elrevan_home_tabs)
        tabs.forEachIndexed { index, (title, _) ->
            val tab = TextView(this).apply {
                setText(title)
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { selectTab(index) }
            }
            bar.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            tabViews.add(tab)
        }
        selectTab(savedInstanceState?.getInt(KEY_TAB) ?: intent.getStringExtra("tab_change")?.toIntOrNull() ?: 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    /** Shows tab [index] (the first one when there is no such tab). */
    fun selectTab(index: Int) {
        val position = if (index in tabs.indices) index else 0
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        val tag = "elrevan_home_tab_$position"
        val page = supportFragmentManager.findFragmentByTag(tag)
        if (page == null) transaction.add(R.id.elrevan_home_container, tabs[position].second(), tag) else transaction.show(page)
        transaction.commitNow()
        tabViews.forEachIndexed { i, view -> view.setTextColor(if (i == position) Color.parseColor("#C8102E") else Color.parseColor("#666666")) }
        currentTab = position
    }

    companion object {
        private const val KEY_TAB = "elrevan_home_tab"

        /** The extra holding the page (route or class name) that the home opens once shown. */
        @JvmStatic
        val actionContent: String = "actionContent"

        @JvmField
        val HOT_LIU_YEAR: Int = Calendar.getInstance().get(Calendar.YEAR)

        /** The year the charts are shown for; the person's pages may change it. */
        @JvmStatic
        var currentYear: Int = HOT_LIU_YEAR

        /** The current person (命主): the selected archive, null when there is none. */
        @JvmStatic
        fun getCurrentPerson(): ElrevanContact? = UserManager.getInstance().getCurrentContact()

        @JvmStatic
        fun getCity(): String = AppContextHolder.getInstance().context
            .getSharedPreferences("elrevan_home", 0).getString("city", "").orEmpty()
    }
}
