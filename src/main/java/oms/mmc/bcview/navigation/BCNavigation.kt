package oms.mmc.bcview.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import oms.mmc.bcview.R

/**
 * The bottom navigation: a row of radio tabs, those written inside it in the page's layout, or
 * else the five of `view_bc_navigation` (`vBCNavigationTab0`..`4`). Tabs without a title stay
 * hidden; a checked tab reports its index to the listener.
 */
class BCNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    private var lastCheckedIndex = -1
    private var onTabChecked: ((lastIndex: Int, index: Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        if (background == null) setBackgroundResource(R.drawable.bc_navigation_bg)
        setOnCheckedChangeListener { _, checkedId ->
            val index = indexOfChild(findViewById(checkedId))
            if (index < 0 || index == lastCheckedIndex) return@setOnCheckedChangeListener
            val last = lastCheckedIndex
            lastCheckedIndex = index
            onTabChecked?.invoke(last, index)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount == 0) LayoutInflater.from(context).inflate(R.layout.view_bc_navigation, this, true)
    }

    fun getVBCNavigationTabList(): List<RadioButton> =
        (0 until childCount).mapNotNull { getChildAt(it) as? RadioButton }

    /** Called with the previous and the new tab index when a tab is checked. */
    fun setOnTabCheckedListener(listener: ((lastIndex: Int, index: Int) -> Unit)?) {
        onTabChecked = listener
    }

    /**
     * Shows one tab per title, each with its icon (a state-list drawable, or 0 for none) above it;
     * the tabs beyond the titles are hidden. Checks the first tab when none is checked.
     */
    fun setTabs(titles: List<CharSequence>, icons: List<Int>) {
        val tabs = getVBCNavigationTabList()
        tabs.forEachIndexed { i, tab ->
            if (i < titles.size) {
                tab.visibility = View.VISIBLE
                tab.text = titles[i]
                val icon = icons.getOrNull(i) ?: 0
                val drawable = if (icon != 0) ContextCompat.getDrawable(context, icon) else null
                tab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            } else {
                tab.visibility = View.GONE
            }
        }
        if (checkedRadioButtonId == View.NO_ID && tabs.isNotEmpty() && titles.isNotEmpty()) {
            check(tabs[0].id)
        }
    }
}
