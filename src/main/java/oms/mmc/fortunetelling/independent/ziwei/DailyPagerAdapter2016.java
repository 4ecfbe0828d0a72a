/*
 * Fills the 2016 reading's pager with one MingPanPageFragment per topic of the detail screen's
 * year.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import androidx.fragment.app.FragmentManager;

/** The pages of the 2016 reading (as YearPagerAdapter's). */
public class DailyPagerAdapter2016 extends YearPagerAdapter {

    public DailyPagerAdapter2016(LiuNianDetailActivity2016 activity, LiuNianDetailActivity2016 detail, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
        // The page count is the length of xiangPiNames minus two, and addYearPages caps it at five
        // topics.
        addYearPages(detail.year, detail.xiangPiNames.length - 2);
    }
}
