package oms.mmc.ziwei.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dao.ReadingsDatabase;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.data.GongData;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.data.Star;

/**
 * The master's words on a chart (大师箴言): its palace's 综合分, and for a person's chart the 开运方法 that the readings
 * database holds for the main stars of its 命宫 (none when it holds no reading for them).
 */
public class DaShiZhenYan {

    private final KaiYunInfo kaiYunFangFa;

    public DaShiZhenYan(MingPan mingPan, Context context, ElrevanContact contact) {
        List<Object> mainStarIds = new ArrayList<>();
        GongData mingGong = mingPan.getGong(mingPan.getMingGongIndex());
        for (Star star : mingGong.getStars()) {
            if (star.getLevel() == 0 || star.getLevel() == 1) {
                mainStarIds.add(star.getCode());
            }
        }
        String[] row = ReadingsDatabase.getInstance(context).row(3, "SELECT name, title, content FROM kai_yun WHERE star_ids = ?",
                ReadingsDatabase.key(mainStarIds.toArray()));
        kaiYunFangFa = row[2].isEmpty() ? null : new KaiYunInfo(row[0], row[1], row[2]);
    }

    /** The 开运方法 of the chart's 命宫, null when there is none. */
    public KaiYunInfo getKaiYunFangFa() {
        return kaiYunFangFa;
    }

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
