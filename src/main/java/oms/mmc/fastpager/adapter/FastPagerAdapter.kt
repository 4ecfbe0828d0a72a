package oms.mmc.fastpager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.PagerItem

/**
 * Shows the pager's items; each page's id is its item's key, so a rebuilt list keeps the pages
 * whose keys stay and replaces the others.
 */
class FastPagerAdapter : FragmentStateAdapter {
    private val items: List<PagerItem>

    constructor(activity: FragmentActivity, items: List<PagerItem>) : super(activity) {
        this.items = items
    }

    constructor(fragment: Fragment, items: List<PagerItem>) : super(fragment) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position].fragment

    override fun getItemId(position: Int): Long = items[position].key

    override fun containsItem(itemId: Long): Boolean = items.any { it.key == itemId }
}
