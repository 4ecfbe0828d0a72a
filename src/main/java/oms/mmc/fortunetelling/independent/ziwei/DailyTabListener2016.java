package oms.mmc.fortunetelling.independent.ziwei;

/** The 2016 reading's tab shows its page. */
public class DailyTabListener2016 extends DailyTabListener {
    public DailyTabListener2016(LiuNianDetailActivity2016 activity) {
        super(() -> activity.viewPager);
    }
}
