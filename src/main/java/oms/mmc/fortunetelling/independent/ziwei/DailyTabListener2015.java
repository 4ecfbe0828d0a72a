package oms.mmc.fortunetelling.independent.ziwei;

/** The 2015 reading's or the analysis' tab shows its page. */
public class DailyTabListener2015 extends DailyTabListener {
    public DailyTabListener2015(LiuNianDetailActivity2015 activity) {
        super(() -> activity.viewPager);
    }

    public DailyTabListener2015(MingPanAnalysisDetailActivity activity) {
        super(() -> activity.viewPager);
    }
}
