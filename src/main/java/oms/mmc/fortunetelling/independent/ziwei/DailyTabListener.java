/*
 * Moves a year reading's pager to the action-bar tab the user picks. The pager is read through
 * PagerSource at each pick, so a pager set after the listener was built is still found, and a null
 * pager is skipped.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

/** A year's reading's tab shows its page. */
public class DailyTabListener implements ActionBar.TabListener {
    /** Where the screen's pager is read when a tab is picked. */
    interface PagerSource {
        ViewPager viewPager();
    }

    private final PagerSource source;

    public DailyTabListener(LiuNianDetailActivity activity) {
        this(() -> activity.viewPager);
    }

    DailyTabListener(PagerSource source) {
        this.source = source;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        ViewPager viewPager = source.viewPager();
        // The check skips the call when the pager already shows that page, as happens when
        // YearPagerAdapter.onPageSelected moved the tab to follow a swipe.
        if (viewPager != null && viewPager.getCurrentItem() != tab.getPosition()) {
            viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
