package oms.mmc.fortunetelling.independent.ziwei;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;

/**
 * The pages of the 2015 reading (as YearPagerAdapter's), and the analysis screen's pages (added by the screen):
 * those are kept in the screen's page cache by position, and a page dropped from it is made anew.
 */
public class DailyPagerAdapter2015 extends YearPagerAdapter {
    private final boolean analysisPages;

    public DailyPagerAdapter2015(LiuNianDetailActivity2015 activity, LiuNianDetailActivity2015 detail, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
        this.analysisPages = false;
        addYearPages(detail.year, detail.xiangPiNames.length - 2);
    }

    public DailyPagerAdapter2015(MingPanAnalysisDetailActivity activity, PersonInfo person, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
        this.analysisPages = true;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = super.getItem(position);
        if (analysisPages) MingPanAnalysisDetailActivity.fragmentCache.put(String.valueOf(position), fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        if (analysisPages && !MingPanAnalysisDetailActivity.fragmentCache.containsValue(object)) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
