/*
 * Builds almanac tabs from string resources. loadTabs picks one of two tables of index groups and
 * looks up each index in the almanac_yiji_list array to build a ZeriType. It then pairs each group
 * with the entry at the same position in alc_yiji_group_names. Each tab also gets a tag built from
 * its position.
 */
package com.wz.platform.belnetor.bean;

import android.content.Context;
import android.content.res.Resources;

import com.wz.platform.belnetor.R;

import java.util.ArrayList;
import java.util.List;

public class ZeriTabFactory {

    public static List<ZeriTabInfo> loadTabs(Context context, boolean day) {
        // true selects groupTables and false selects altGroupTables; both hold six groups, so six
        // tabs are always built and names needs at least six entries.
        int[][] groups = day ? ZeriTabFactory.groupTables : ZeriTabFactory.altGroupTables;
        Resources res = context.getResources();
        String[] names = res.getStringArray(R.array.alc_yiji_group_names);
        String[] items = res.getStringArray(R.array.almanac_yiji_list);
        List<ZeriTabInfo> tabs = new ArrayList<ZeriTabInfo>();
        for (int i = 0; i < groups.length; i++) {
            int[] gIds = groups[i];
            List<ZeriType> list = new ArrayList<ZeriType>();
            for (int id : gIds) {
                // The last flag is true only for index 13, which heads the first two groups of
                // both tables; the day argument is passed through to every ZeriType.
                list.add(new ZeriType(items[id], id, day, id == 13));
            }
            // names is indexed by group position, so the order of the group-name resource must
            // match the table order.
            tabs.add(new ZeriTabInfo(ZeriTabFactory.tabTag(i), names[i], list));
        }
        return tabs;
    }

    /**
     * Position 2, for example, gives android:switcher:tab_:2.
     */
    private static String tabTag(int i) {
        return "android:switcher:tab_:" + i;
    }

    /**
     * Values index almanac_yiji_list; the largest here is 70, so that array needs at least 71
     * entries. An index such as 18 or 49 may appear in more than one group.
     */
    private static final int[] groupIdsA = new int[]{13, 70, 49, 0, 18, 21, 47, 42, 28};
    private static final int[] groupIdsB = new int[]{13, 0, 28, 15};
    private static final int[] groupIdsC = new int[]{6, 5, 11, 16, 55, 52, 18, 56, 36, 49, 70, 42, 50, 51, 48, 4, 8, 17, 26, 29, 43, 37, 1};
    private static final int[] groupIdsD = new int[]{62, 31, 41, 47, 45, 32, 30, 20, 9, 53};
    private static final int[] groupIdsE = new int[]{21, 14, 27, 7, 22, 40, 24, 38, 39, 23, 19};
    private static final int[] groupIdsF = new int[]{12, 25, 33, 2, 44, 35, 34, 10};
    private static final int[][] groupTables = new int[][]{groupIdsA, groupIdsB, groupIdsC, groupIdsD, groupIdsE, groupIdsF};

    private static final int[] altGroupIdsA = new int[]{13, 49, 0, 48, 18, 21, 47, 42, 28};
    private static final int[] altGroupIdsC = new int[]{6, 5, 11, 16, 55, 52, 18, 56, 36, 49, 42, 50, 51, 48, 4, 8, 17, 26, 29, 43, 37, 1, 63, 58, 60, 57, 59};
    private static final int[] altGroupIdsD = new int[]{62, 31, 64, 65, 41, 47, 45, 61, 32, 30, 66, 3, 20, 9, 53, 67, 68};

    /**
     * Reuses groupIdsB, groupIdsE and groupIdsF. The A, C and D groups are replaced: the alt A and
     * C groups drop index 70, and the alt C and D groups add indices up to 68.
     */
    private static final int[][] altGroupTables = new int[][]{
            altGroupIdsA, groupIdsB, altGroupIdsC, altGroupIdsD, groupIdsE, groupIdsF
    };
}
