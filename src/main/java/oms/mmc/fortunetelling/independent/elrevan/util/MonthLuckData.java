package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;

/** What the 流月 page's loader loads before it lays out the month's palaces (the page reads its palaces from the server). */
public class MonthLuckData {
    public final Context context;

    public MonthLuckData(Context context) {
        this.context = context;
    }
}
