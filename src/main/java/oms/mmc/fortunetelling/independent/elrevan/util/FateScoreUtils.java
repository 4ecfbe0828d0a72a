package oms.mmc.fortunetelling.independent.elrevan.util;

/** A palace's fate score from its lucky and unlucky stars' points. */
public class FateScoreUtils {

    /** {lucky share, unlucky share} of all the points, in percent; 50/50 with no points. */
    public static float[] computeScore(float jiScore, float xiongScore) {
        float total = jiScore + xiongScore;
        float ji = total == 0 ? 50F : jiScore * 100F / total;
        return new float[]{ji, 100F - ji};
    }

    /** The level of elrevan_plug_geju: 0 for a lucky share of 60 and more, 1 from 40, else 2. */
    public static int getLevelIndex(float jiScore, float xiongScore) {
        float ji = computeScore(jiScore, xiongScore)[0];
        return ji >= 60 ? 0 : ji >= 40 ? 1 : 2;
    }
}
