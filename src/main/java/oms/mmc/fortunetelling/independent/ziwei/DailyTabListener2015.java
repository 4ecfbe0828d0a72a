package oms.mmc.fortunetelling.independent.ziwei;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

/** The 2015 reading's or the analysis' tab shows its page. */
public class DailyTabListener2015 implements ActionBar.TabListener {
    private LiuNianDetailActivity2015 detailActivity;
    private MingPanAnalysisDetailActivity analysisActivity;

    public DailyTabListener2015(LiuNianDetailActivity2015 activity) {
        this.detailActivity = activity;
    }

    public DailyTabListener2015(MingPanAnalysisDetailActivity activity) {
        this.analysisActivity = activity;
    }

    private ViewPager viewPager() {
        return detailActivity != null ? detailActivity.viewPager : analysisActivity.viewPager;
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
