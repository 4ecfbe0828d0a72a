package oms.mmc.fortunetelling.independent.ziwei;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

/** The 2016 reading's tab shows its page. */
public class DailyTabListener2016 implements ActionBar.TabListener {
    private final LiuNianDetailActivity2016 activity;

    public DailyTabListener2016(LiuNianDetailActivity2016 activity) {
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
