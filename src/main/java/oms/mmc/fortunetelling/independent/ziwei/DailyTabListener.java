package oms.mmc.fortunetelling.independent.ziwei;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

/** A year's reading's tab shows its page. */
public class DailyTabListener implements ActionBar.TabListener {
    private final LiuNianDetailActivity activity;

    public DailyTabListener(LiuNianDetailActivity activity) {
        this.activity = activity;
    }

    private ViewPager viewPager() {
        return activity.viewPager;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        ViewPager viewPager = viewPager();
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
