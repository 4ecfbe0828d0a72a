package oms.mmc.fortunetelling.independent.ziwei;

import oms.mmc.fortunetelling.independent.elrevan.render.MingPanListener;

/**
 * A palace picked on a chart: on the natal chart it becomes the analysis page the analysis button opens; on the 流年 chart the
 * year's buttons hide while a palace is focused (the whole chart shows) and come back when none is.
 */
public class MingPanListenerImpl implements MingPanListener {
    private MingPanActivity mingPanActivity;
    private LiuNianActivity liuNianActivity;

    public MingPanListenerImpl(MingPanActivity activity) {
        this.mingPanActivity = activity;
    }

    public MingPanListenerImpl(LiuNianActivity activity) {
        this.liuNianActivity = activity;
    }

    @Override
    public void onGongSelected(int gongIndex) {
        if (mingPanActivity != null) {
            // The chart counts palaces by branch; the palace's label (命宫 0 ... 父母 11) gives its analysis page.
            int label = ((mingPanActivity.chart.mingGongIndex - gongIndex) % 12 + 12) % 12;
            mingPanActivity.selectedIndex = gongIndex < 0 ? -1 : mingPanActivity.gongPositions[label];
        } else if (liuNianActivity != null) {
            liuNianActivity.mingpanBottom.setVisibility(gongIndex < 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
