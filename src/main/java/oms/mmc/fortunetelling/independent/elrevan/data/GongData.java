/*
 * Mutable record for one chart position; the chart classes create these with indexes 0 to 11. It
 * holds the stars placed in that position and values that callers assign after construction, such
 * as number, name and start age.
 */
package oms.mmc.fortunetelling.independent.elrevan.data;

import java.util.ArrayList;
import java.util.List;

public class GongData {
    public int index;
    public List<Star> stars;
    public int number;
    public int startAge;
    public String name;
    public int daXianIndex;
    public Star huaLuStar;
    public Star huaQuanStar;
    public Star huaKeStar;
    public Star huaJiStar;

    public int[] starIndexes;
    public int[] auxStarIndexes;

    public GongData(int index) {
        this.index = index;
        // -1 marks that no daXian index has been assigned yet.
        this.daXianIndex = -1;
        this.stars = new ArrayList<Star>();
    }

    public void addStar(Star s) {
        stars.add(s);
    }

    public int getIndex() {
        return index;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public List<Star> getStars() {
        return stars;
    }

    public int getStartAge() {
        return startAge;
    }
}
