package oms.mmc.ziwei.model;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.elrevan.data.GongData;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.data.Star;

/**
 * The chart's 格局 as ids of GeJuDao's table: one 坐命 pattern for each main star (level 0 or 1) that sits in 命宫,
 * its id the star's code.
 */
public class GeJuPanDuan {
    private final MingPan mingPan;

    public GeJuPanDuan(MingPan mingPan) {
        this.mingPan = mingPan;
    }

    public List<Integer> getGeJuIndex(float fateScore) {
        List<Integer> ids = new ArrayList<>();
        GongData mingGong = mingPan.getGong(mingPan.getMingGongIndex());
        for (Star star : mingGong.getStars()) {
            if (star.getLevel() == 0 || star.getLevel() == 1) {
                ids.add(star.getCode());
            }
        }
        return ids;
    }
}
