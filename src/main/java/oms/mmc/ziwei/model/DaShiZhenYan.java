package oms.mmc.ziwei.model;

import android.content.Context;

import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.data.Star;

/** The master's words on a chart (大师箴言); here its palace's 综合分. */
public class DaShiZhenYan {

    /** A palace's 综合分: 50, plus 10 for each lucky star (group 6) and less 10 for each unlucky one (group 7), in 0..100. */
    public static String getZhonghefen(Context context, MingPan mingPan, int gongIndex) {
        int score = 50;
        for (Star star : mingPan.getGong(gongIndex).getStars()) {
            if (star.getGroup() == 6) {
                score += 10;
            } else if (star.getGroup() == 7) {
                score -= 10;
            }
        }
        return String.valueOf(Math.max(0, Math.min(100, score)));
    }
}
