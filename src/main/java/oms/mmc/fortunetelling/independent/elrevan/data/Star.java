/*
 * Star record whose level, group and pair partner are derived from its numeric code in the
 * constructor; callers set the other public fields. Stars sort by code, and clone gives a shallow
 * copy that shares linkedStar with the original.
 */
package oms.mmc.fortunetelling.independent.elrevan.data;

public class Star implements Comparable<Star>, Cloneable {
    /**
     * Each row pairs two consecutive codes from 16 to 27. The constructor uses these rows to set
     * pairCode in both directions.
     */
    public static final int[][] starPairs = { { 16, 17 }, { 18, 19 }, { 20, 21 }, { 22, 23 }, { 24, 25 }, { 26, 27 }, };
    public int code;
    public String name;
    public String englishName;
    public String shortName;
    public String alias;
    public String remark;
    public int level;
    public int group;
    public int index;
    public Star linkedStar = null;
    public int sortOrder = -1;
    public String type;
    public int pairCode = -1;
    public String tag;
    public boolean active = false;

    public Star(int code, String name, String englishName, String shortName, String alias, String remark) {
        this.code = code;
        this.name = name;
        this.englishName = englishName;
        this.shortName = shortName;
        this.alias = alias;
        this.remark = remark;
        // Level by code: 0 gives level 0, 1 to 13 give 1, and 14 to 27 give 3. Any other code,
        // negatives included, gives 5.
        if (code == 0) {
            this.level = 0;
        } else if (code > 0 && code <= 13) {
            this.level = 1;
        } else if (code > 13 && code <= 27) {
            this.level = 3;
        } else {
            this.level = 5;
        }

        // Codes 14 to 21 get group 6 and codes 22 to 27 get group 7; all others keep 0.
        if (code > 13 && code < 22) {
            this.group = 6;
        } else if (code > 21 && code < 28) {
            this.group = 7;
        }

        // Example: code 19 matches the second entry of {18, 19}, so pairCode becomes 18. Codes 14
        // and 15 pass this check but match no row, so they keep -1.
        if (code > 15) {
            for (int i = 0; i < starPairs.length; i++) {
                int[] pair = starPairs[i];
                if (code == pair[0]) {
                    pairCode = pair[1];
                } else if (code == pair[1]) {
                    pairCode = pair[0];
                }
            }
        }
    }

    public Star linkedStar() {
        return linkedStar;
    }

    public Star getLinkedStar() {
        return linkedStar;
    }

    public int getCode() {
        return this.code;
    }

    public int getLevel() {
        return this.level;
    }
    
    public int getIndex() {
        return this.index;
    }
    
    public String getName() {
        return this.name;
    }

    public int getPairCode() {
        return pairCode;
    }

    public void setActive(boolean b) {
        this.active = b;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSortOrder() {
        return sortOrder;
    }
    
    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isActive() {
        return active;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }
    
    public int getGroup() {
        return group;
    }
    
    /**
     * Object.clone copies fields only, so the name strings and linkedStar are shared with the
     * copy. The catch is not reached because the class implements Cloneable.
     */
    @Override
    public Star clone(){
        try {
            return (Star)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Orders by code alone, so two stars with equal codes compare as equal even if their other
     * fields differ.
     */
    @Override
    public int compareTo(Star weight) {
        return Integer.compare(this.code, weight.code);
    }
}
